package c.w.r.p.m;

import android.os.Handler;
import android.os.Looper;

import c.w.r.p.h_2;

import java.util.concurrent.Executor;

public class b_2 implements a_2 {

    public final Handler b = new Handler(Looper.getMainLooper());

    public final Executor c = new Executor() {
        @Override
        public void execute(Runnable command) {
            b.post(command);
        }
    };

    public final Executor a;

    public b_2(Executor executor) {
        a = new h_2(executor);
    }

}
