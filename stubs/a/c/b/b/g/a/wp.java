package a.c.b.b.g.a;

/** Stand-in for the ads SDK's banner manager (the SDK is not served): the loaded ad, if any. */
public final class wp {
    public eo i;
}
