/*
 * Sets up process-wide state when the application process starts. It keeps the instance in a
 * static field for later lookups and registers two activity lifecycle callbacks. It also starts
 * ads, installs a default crash handler, initializes Firebase and then fetches remote config, and
 * finally increments a stored start counter.
 */
package com.talsalin.blockcraft3d;

import app.ads.overlay.ActivityTracker;
import app.config.AppEvents;
import app.config.AppSetup;
import app.util.CrashHandler;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

public final class MApplication extends MultiDexApplication {

    public static Application context;
    public static final Application getContext()
    {
        return context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        this.registerActivityLifecycleCallbacks(app.lifecycle.ActivityLifecycleCallbacks.INSTANCE);
        AppSetup.startAds(context);
        context.registerActivityLifecycleCallbacks(new ActivityTracker());
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE);
        // FirebaseApp has to be initialized before remote config is fetched on the next line.
        FirebaseApp.initializeApp(context);
        AppSetup.fetchRemoteConfig();
        AppEvents events = AppEvents.INSTANCE;
        // Read, add one and write back, so each process start raises the count by exactly one.
        events.setAppStartCount(events.getAppStartCount() + 1);
    }
}
