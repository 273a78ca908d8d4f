package com.talsalin.blockcraft3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import app.ads.popup.AdManager;
import app.config.AppEvents;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as the system does (an activity that is not declared does not start), and forgets
 * what the app's singletons kept once a test ends, since the JVM serves every test of a class.
 */
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startActivitiesLikeTheSystem() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void forgetAppState() {
        // Every static the app keeps is reset by hand. A new static on AdManager needs a line
        // here, or it leaks into the next test in the same JVM.
        AdManager.INSTANCE.removeOverlay();
        AdManager.initialized = false;
        AdManager.interstitialAd = null;
        AdManager.lastShownTime = 0L;
        // removed key by key: the app's listener takes no null key, which clear() would send
        SharedPreferences.Editor editor = AppEvents.INSTANCE.prefs.edit();
        for (String key : AppEvents.INSTANCE.prefs.getAll().keySet()) {
            editor.remove(key);
        }
        editor.commit();
        // Drops the file that publish pointed to and fetches again, so no published value reaches
        // the next test.
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /** Publishes remote config values and fetches them, as the app does at its start. */
    protected void publish(String json) throws IOException {
        // TemporaryFolder deletes the file after @After runs, by which time forgetAppState has
        // cleared the property.
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Set before the fetch on the next line, which reads the file.
        System.setProperty("remoteconfig.file", file.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    protected static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setup leaves posted work pending, so it is run here before callers check anything.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the looper clock and runs each delayed task that falls due. idle() runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The root of the activity's banner window, or null when none is attached. */
    protected static View bannerWindow(Activity activity) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every window root in the process is scanned, because the banner sits in a window of its
        // own.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // Matching on both the owning context and the container id skips other activities'
            // windows and dialogs.
            if (root.getContext() == activity && root.findViewById(R.id.banner_container) != null) {
                return root;
            }
        }
        return null;
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
