package a.c.b.b.a.a0;

import android.app.Activity;
import android.content.Context;

import a.c.b.b.a.f_2;
import a.c.b.b.a.l;

import com.google.android.gms.ads.AdActivity;

/** Stand-in for the ads SDK's interstitial ad (the SDK is not served): it shows in AdActivity. */
public final class a_2 {
    private l callback;

    /** Loads an interstitial ad for the unit id. */
    public static void a(Context context, String unitId, f_2 request, b_2 loadCallback) {
        request.answer(unitId, () -> loadCallback.b(new a_2()), loadCallback::a);
    }

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        AdActivity.show(activity, callback, null);
    }
}
