package a.c.b.b.a.e0;

import a.c.b.b.a.m;

/** Stand-in for the ads SDK's rewarded ad load callback (the SDK is not served). */
public abstract class c_2 {
    /** The rewarded ad loaded. */
    public void b(Object loaded) {
    }

    /** The load failed. */
    public void a(m error) {
    }
}
