/*
 * Receives the rate chosen in RateDialog, or 0 on close.
 */
package app.dialog;

public interface RewardListener {
    void onResult(int rate);
}
