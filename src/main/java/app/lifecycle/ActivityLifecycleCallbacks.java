/*
 * Tracks the activity currently in the foreground in a static field. Resuming an activity stores
 * it and pausing clears it, so currentActivity is null whenever no activity sits between onResume
 * and onPause. The other callbacks only check that their arguments are non-null.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Read without locking. Lifecycle callbacks arrive on the main thread, so all writes happen
     * there. Clearing the field on pause also keeps this static reference from holding a paused
     * activity.
     */
    public static Activity currentActivity;
    public static final ActivityLifecycleCallbacks INSTANCE = new ActivityLifecycleCallbacks();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clears on any pause without checking which activity paused. When one activity replaces
        // another, the old one's pause comes before the new one's resume, so the new value
        // survives.
        currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
