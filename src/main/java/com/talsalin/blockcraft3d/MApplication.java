package com.talsalin.blockcraft3d;

import app.ads.core.CrashHandler;
import app.ads.core.manager.tracking.ActivityTracker;
import app.ads.core.store.AppEvents;
import app.ads.core.util.AppLifecycleCallbacks;
import a.c.b.b.a.o;
import a.c.e.g_2;

import android.app.Application;

import c.q.b_2;

public final class MApplication extends b_2 {

    public static Application context;
    public static final Application getContext()
    {
        return context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppLifecycleCallbacks cb = AppLifecycleCallbacks.instance;
        this.registerActivityLifecycleCallbacks(cb);
        o.o(context);
        context.registerActivityLifecycleCallbacks(new ActivityTracker());
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
        g_2.e(context);
        o.m(context);
        o.n();
        AppEvents d = AppEvents.instance;
        d.setAppStartCount(d.getAppStartCount() + 1);
    }
}
