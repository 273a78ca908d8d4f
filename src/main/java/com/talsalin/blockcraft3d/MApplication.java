package com.talsalin.blockcraft3d;

import app.ads.overlay.ActivityTracker;
import app.config.AppEvents;
import app.util.CrashHandler;
import a.c.b.b.a.o;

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
        app.lifecycle.ActivityLifecycleCallbacks cb = app.lifecycle.ActivityLifecycleCallbacks.INSTANCE;
        this.registerActivityLifecycleCallbacks(cb);
        o.o(context);
        context.registerActivityLifecycleCallbacks(new ActivityTracker());
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
        FirebaseApp.initializeApp(context);
        o.n();
        AppEvents d = AppEvents.INSTANCE;
        d.setAppStartCount(d.getAppStartCount() + 1);
    }
}
