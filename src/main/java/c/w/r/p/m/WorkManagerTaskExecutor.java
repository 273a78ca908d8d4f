/*
 * Holds two executors: one posts each task to a Handler on the main looper, and the other wraps
 * the given executor in a SerialExecutor.
 */
package c.w.r.p.m;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public class WorkManagerTaskExecutor implements TaskExecutor {

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // post queues the command even when the caller is already on the main thread, so it
            // runs later, never inline.
            mainThreadHandler.post(command);
        }
    };

    public final Executor backgroundExecutor;

    public WorkManagerTaskExecutor(Executor executor) {
        // Tasks reach the given executor through this wrapper, never directly.
        backgroundExecutor = new SerialExecutor(executor);
    }

}
