package a.c.b.b.a.e0;

import android.app.Activity;
import android.content.Context;

import a.c.b.b.a.f_2;
import a.c.b.b.a.l;
import a.c.b.b.a.q;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for the ads SDK's rewarded ad (the SDK is not served): it shows in AdActivity and grants
 * its reward once shown.
 */
public final class b_2 {
    private l callback;

    /** Loads a rewarded ad for the unit id. */
    public static void a(Context context, String unitId, f_2 request, c_2 loadCallback) {
        request.answer(unitId, () -> loadCallback.b(new b_2()), loadCallback::a);
    }

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; the listener hears of the reward. */
    public void c(Activity activity, q listener) {
        AdActivity.show(activity, callback, () -> listener.c(new a_2()));
    }
}
