/*
 * Stateless completion callback, shared through INSTANCE, that logs only whether a boolean task
 * succeeded, under the tag FirebaseConfig at error level; the task's result and any exception are
 * not read.
 */
package app.config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class FetchResultLogger implements OnCompleteListener<Boolean> {
    public static final FetchResultLogger INSTANCE = new FetchResultLogger();

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Log.e("FirebaseConfig", String.valueOf(it.isSuccessful()));
    }
}
