package a.c.b.b.a;

/** Stand-in for the ads SDK's ad listener (the SDK is not served); every event is ignored by default. */
public abstract class c_2 {
    /** The ad was closed. */
    public void b() {
    }

    /** The ad failed to load. */
    public void c(m error) {
    }

    /** The ad made an impression. */
    public void d() {
    }

    /** The ad loaded. */
    public void e() {
    }

    /** The ad opened. */
    public void g() {
    }
}
