package a.c.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import a.c.b.b.g.a.eo;
import a.c.b.b.g.a.wp;

/**
 * Stand-in for the ads SDK's banner view (the SDK is not served). A load that succeeds shows a
 * plain "Ad" text of the ad size and reports loaded, then its impression; a failed one reports the
 * error.
 */
public class i_2 extends FrameLayout {
    public final wp k = new wp();
    private AdSize adSize;
    private String adUnitId;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void a(f_2 request) {
        request.answer(adUnitId, () -> {
            float density = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            k.i = new eo(this);
            if (adListener != null) {
                adListener.e();
                adListener.d();
            }
        }, error -> {
            if (adListener != null) {
                adListener.c(error);
            }
        });
    }
}
