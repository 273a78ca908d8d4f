/*
 * When run, it takes the worker's mLock and, if mAreConstraintsUnmet is set, calls setFutureRetry;
 * otherwise it makes the worker's mFuture follow innerFuture. Holding the lock keeps that flag
 * check and the settling of mFuture from interleaving with other code that holds the same lock.
 */
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class InnerFutureListener implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture innerFuture;

    public InnerFutureListener(ConstraintTrackingWorker worker, ListenableFuture innerFuture) {
        this.worker = worker;
        this.innerFuture = innerFuture;
    }

    @Override
    public void run() {
        final Object lock = worker.mLock;
        synchronized (lock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(innerFuture);
            }
        }
    }
}
