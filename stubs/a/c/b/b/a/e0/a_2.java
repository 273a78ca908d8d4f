package a.c.b.b.a.e0;

/** Stand-in for the ads SDK's reward item (the SDK is not served): the reward a user earned. */
public final class a_2 {
}
