/*
 * Runs exitRunnable once on the looper's thread, delayMillis after the latest reschedule call.
 * reschedule drops any pending message with code 1 before posting a new one, so repeated calls
 * restart the countdown instead of queueing extra runs. cancel drops the pending message without
 * posting again. handleMessage does not post again, so each run needs its own reschedule call.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatingAdTask {
    public final long delayMillis;
    public final Runnable exitRunnable;
    public final TimerHandler handler;

    public RepeatingAdTask(long delayMillis, Runnable exitRunnable, Looper looper, int defaults) {
        // bit 4 of the mask means the looper argument was left out: use the main looper
        if ((defaults & 4) != 0) {
            looper = Looper.getMainLooper();
        }
        Intrinsics.checkNotNullParameter(exitRunnable, "exitRunnable");
        Intrinsics.checkNotNullParameter(looper, "looper");
        this.delayMillis = delayMillis;
        this.exitRunnable = exitRunnable;
        this.handler = new TimerHandler(looper);
    }

    public final void cancel() {
        this.handler.removeMessages(1);
    }

    public final RepeatingAdTask reschedule() {
        this.handler.removeMessages(1);
        // Example: with delayMillis 5000, calls at 0 ms and 3000 ms give a single run near 8000
        // ms.
        this.handler.sendEmptyMessageDelayed(1, this.delayMillis);
        return this;
    }

    public final class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (msg.what == 1) {
                RepeatingAdTask.this.exitRunnable.run();
            }
        }
    }
}
