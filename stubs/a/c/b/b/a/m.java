package a.c.b.b.a;

/** Stand-in for the ads SDK's load error (the SDK is not served). */
public class m extends a_2 {
    /** The code of a request whose ad unit id is not well formed. */
    public static final int INVALID_REQUEST = 1;

    public m(int code) {
        super(code);
    }
}
