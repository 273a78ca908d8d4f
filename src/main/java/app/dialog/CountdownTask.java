/*
 * One tick of a countdown shown in a CountView. Each run lowers the remaining seconds and redraws
 * them, then either reschedules the view's timer or calls the finish callback.
 */
package app.dialog;

import app.lifecycle.RepeatingAdTask;

import com.talsalin.blockcraft3d.ui.CountView;

import kotlin.jvm.functions.Function0;

public final class CountdownTask implements Runnable {
    public final CountView view;
    public final Function0 onFinish;

    public CountdownTask(CountView view, Function0 onFinish) {
        this.view = view;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        // The pre-decrement means the shown value drops before the check, so 1 becomes 0 and takes
        // the finish branch.
        view.setText(view.formatTime(--view.remainingSeconds));
        if(view.remainingSeconds > 0) {
            RepeatingAdTask countdownTimer = view.countdownTimer;
            if(countdownTimer != null) {
                countdownTimer.reschedule();
            }
        } else {
            if(onFinish != null) {
                onFinish.invoke();
            }
        }
    }
}
