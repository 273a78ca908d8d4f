package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a_2 implements Runnable {

    public final ConstraintTrackingWorker l;
    public final ListenableFuture k;

    public a_2(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.l = worker;
        this.k = future;
    }

    @Override
    public void run() {
        final Object lock = l.mLock;
        synchronized (lock) {
            if (l.mAreConstraintsUnmet) {
                l.setFutureRetry();
            } else {
                l.mFuture.setFuture(k);
            }
        }
    }
}
