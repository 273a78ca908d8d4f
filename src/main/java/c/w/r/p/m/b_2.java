package c.w.r.p.m;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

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
        a = new SerialExecutor(executor);
    }

}
