package a.c.b.b.a;

/** Stand-in for the ads SDK's reward listener (the SDK is not served). */
public interface q {
    void c(a.c.b.b.a.e0.a_2 item);
}
