/*
 * Callback that is told the name of each configuration key whose stored value changed.
 */
package app.config;

public interface AdEventListener {
    void onKeyChanged(String key);
}
