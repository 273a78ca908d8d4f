package c.w.r.q;

import a.c.c.e.a.c_2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a_2 implements Runnable {

    public final ConstraintTrackingWorker l;
    public final c_2 k;

    public a_2(ConstraintTrackingWorker worker, c_2 future) {
        this.l = worker;
        this.k = future;
    }

    @Override
    public void run() {
        final Object lock = l.q;
        synchronized (lock) {
            if (l.r) {
                l.b();
            } else {
                l.s.m(k);
            }
        }
    }
}
