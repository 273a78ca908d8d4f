package a.c.b.b.a.a0;

import a.c.b.b.a.m;

/** Stand-in for the ads SDK's interstitial load callback (the SDK is not served). */
public abstract class b_2 {
    /** The interstitial ad loaded. */
    public void b(Object loaded) {
    }

    /** The load failed. */
    public void a(m error) {
    }
}
