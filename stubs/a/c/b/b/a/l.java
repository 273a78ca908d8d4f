package a.c.b.b.a;

/** Stand-in for the ads SDK's full-screen content callback (the SDK is not served). */
public abstract class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
