/*
 * Checks in one Robolectric run that starting the application performs each start-up step. It
 * checks that MobileAds got the application, that CrashHandler is the default uncaught-exception
 * handler, that a FirebaseApp exists, that the first FirebaseConfig log reads "true", and that the
 * start count is one. It then checks that a resumed activity becomes
 * ActivityLifecycleCallbacks.currentActivity and that a started AdActivity has an AdOverlayView
 * holding focus.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.ads.overlay.AdOverlayView;
import app.config.AppEvents;
import app.lifecycle.ActivityLifecycleCallbacks;
import app.util.CrashHandler;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRunsEveryStep() {
        // Runs the tasks waiting on the main looper first, so that start-up work done
        // asynchronously has finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(RuntimeEnvironment.getApplication(), MobileAds.initializedWith);
        assertSame(CrashHandler.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());
        assertNotNull(FirebaseApp.getInstance());
        assertEquals("true", ShadowLog.getLogsForTag("FirebaseConfig").get(0).msg);
        assertEquals(1, AppEvents.INSTANCE.getAppStartCount());

        Activity resumed = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(resumed, ActivityLifecycleCallbacks.currentActivity);
        // setup takes the AdActivity through start, so the overlay must already hold focus when
        // setup returns.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertTrue(ad.getWindow().getDecorView().findFocus() instanceof AdOverlayView);
    }
}
