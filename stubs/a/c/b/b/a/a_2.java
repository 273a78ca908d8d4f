package a.c.b.b.a;

/** Stand-in for the ads SDK's ad error (the SDK is not served): its code. */
public class a_2 {
    public final int a_5;

    public a_2(int code) {
        this.a_5 = code;
    }
}
