/*
 * Checks that CrashHandler, as the default uncaught-exception handler, drops a crash whose first
 * or second stack frame is in the ads class, and passes any other crash on to the handler that was
 * the default before it. Each crash is built with a chosen stack, handed straight to the handler,
 * and the forwarded list is compared in order.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.util.CrashHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Collects what the earlier default handler receives, which is what CrashHandler forwards.
     */
    private static final List<Throwable> forwarded = new ArrayList<>();

    /** The handler that was there before the app started: this class runs in a JVM of its own. */
    @BeforeClass
    public static void installDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> forwarded.add(throwable));
    }

    private static Throwable crashAt(String... classes) {
        Throwable crash = new IllegalStateException();
        StackTraceElement[] trace = new StackTraceElement[classes.length];
        for (int i = 0; i < classes.length; i++) {
            trace[i] = new StackTraceElement(classes[i], "run", "Source.java", 1);
        }
        crash.setStackTrace(trace);
        return crash;
    }

    @Test
    public void playServicesCrashesInTheTopTwoFramesAreSwallowed() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.INSTANCE, handler);
        handler.uncaughtException(Thread.currentThread(), crashAt("com.google.android.gms.ads.Ad", "app.Main", "app.Other"));
        handler.uncaughtException(Thread.currentThread(), crashAt("app.Main", "com.google.android.gms.ads.Ad", "app.Other"));
        // With the ads frame third from the top, this crash must be forwarded, which shows that
        // only the top two frames are examined.
        Throwable third = crashAt("app.Main", "app.Other", "com.google.android.gms.ads.Ad");
        handler.uncaughtException(Thread.currentThread(), third);
        Throwable own = crashAt("app.Main");
        handler.uncaughtException(Thread.currentThread(), own);
        // An exact, ordered match: forwarding either of the first two crashes, or losing one of
        // the last two, fails the test.
        assertEquals(List.of(third, own), forwarded);
    }
}
