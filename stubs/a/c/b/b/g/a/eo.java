package a.c.b.b.g.a;

import android.os.RemoteException;
import android.view.ViewGroup;

/**
 * Stand-in for the ads SDK's loaded banner ad (the SDK is not served): it pauses, resumes, and on
 * destroy takes its content out of the banner view.
 */
public final class eo {
    private final ViewGroup bannerView;
    public boolean paused;
    public boolean destroyed;

    public eo(ViewGroup bannerView) {
        this.bannerView = bannerView;
    }

    /** Pauses the ad. */
    public void d() throws RemoteException {
        paused = true;
    }

    /** Resumes the ad. */
    public void e() throws RemoteException {
        paused = false;
    }

    /** Destroys the ad. */
    public void c() throws RemoteException {
        destroyed = true;
        bannerView.removeAllViews();
    }
}
