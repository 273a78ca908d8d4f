/*
 * A plain view bound to an ad activity that closes that activity when the back key is released;
 * every other key goes to the default View handling.
 */
package app.ads.overlay;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdOverlayView extends View {
    public final AdActivity activity;

    public AdOverlayView(AdActivity activity) {
        super(activity, null, 0);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final AdActivity getActivity() {
        return this.activity;
    }

    @Override // android.view.View
    public boolean onKeyUp(int code, KeyEvent event) {
        if (code != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(code, event);
        }
        // Returning true marks the back release as handled, so it is not passed on any further.
        this.activity.finish();
        return true;
    }
}
