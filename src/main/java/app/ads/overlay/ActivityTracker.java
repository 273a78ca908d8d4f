package app.ads.overlay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdActivity;

/**
 * Puts a focused AdOverlayView over each AdActivity, so that Back there finishes the ad.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The other callbacks do nothing. Only the start matters, because the ad's content is in place
     * by then.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started, the ad activity has set its content; an overlay that is already there keeps the focus.
        if (activity instanceof AdActivity && !(activity.getWindow().getDecorView().findFocus() instanceof AdOverlayView)) {
            AdOverlayView overlay = new AdOverlayView((AdActivity) activity);
            // In touch mode, requestFocus succeeds only on a view focusable in touch mode, so both
            // flags are set before focus is asked for.
            overlay.setFocusable(true);
            overlay.setFocusableInTouchMode(true);
            // Added on top of the ad's own content and filling the whole window.
            activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlay.requestFocus();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
