/*
 * Ties a banner to one activity. Registered with the Application, it receives every activity's
 * events but acts only when the reported activity equals the one it was built for. Pause, resume
 * and destroy each go through the object in adHolder.k and call d, e or c on its field i when that
 * is set, handing any RemoteException to H4 with a message so it does not escape. On destroy it
 * first detaches the banner view from a NativeActivity's window, unregisters the callbacks in
 * callbackRef and drops the BannerViewListener from the "remove_ad_start_time" listeners, then
 * makes its final call.
 */
package app.ads.popup;

import a.c.b.b.a.i_2;
import a.c.b.b.g.a.eo;
import a.c.b.b.g.a.wp;

import android.app.Activity;
import android.app.Application;
import android.app.NativeActivity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import app.config.AdEventListener;
import app.config.AppEvents;
import app.config.EventDispatcher;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BannerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
   public final Activity activity;
   public final i_2 adHolder;
   /**
    * Read only at destroy; whatever its element holds then is unregistered from application.
    */
   public final Ref.ObjectRef callbackRef;
   public final BannerViewListener listener;
   public final Application application;
   public final View view;

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   @Override
   public void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "a");
      // Application callbacks fire for every activity, so this equality check keeps other
      // activities' pauses from reaching the banner.
      if (Intrinsics.areEqual(this.activity, activity)) {
         wp adManager = this.adHolder.k;
         // Throws NullPointerException if adHolder.k is null, but only for the tracked activity.
         Objects.requireNonNull(adManager);

         try {
            eo remoteAd = adManager.i;
            // When i is null the event is skipped silently.
            if (remoteAd != null) {
               remoteAd.d();
            }
         } catch (RemoteException e) {
            a.c.b.b.b.a_2.H4("#007 Could not call remote method.", e);
         }
      }

   }

   @Override
   public void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "a");
      if (Intrinsics.areEqual(this.activity, activity)) {
         wp adManager = this.adHolder.k;
         Objects.requireNonNull(adManager);

         try {
            eo remoteAd = adManager.i;
            if (remoteAd != null) {
               remoteAd.e();
            }
         } catch (RemoteException e) {
            a.c.b.b.b.a_2.H4("#007 Could not call remote method.", e);
         }
      }

   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "a");
      if (Intrinsics.areEqual(this.activity, activity)) {
         // The view is removed here only for a NativeActivity and only while attached, since
         // WindowManager.removeView throws for a view it does not hold.
         if (this.activity instanceof NativeActivity) {
            if (this.view.getParent() != null) {
               ((NativeActivity) this.activity).getWindowManager().removeView(this.view);
            }
         }

         // After this the Application stops delivering events to the unregistered callbacks.
         this.application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.callbackRef.element);
         EventDispatcher dispatcher = AppEvents.INSTANCE;
         BannerViewListener bannerListener = this.listener;
         Intrinsics.checkNotNullParameter(bannerListener, "listener");
         // The map yields null when nothing was registered under this key, and the removal is then
         // skipped.
         List<AdEventListener> keyListeners = dispatcher.listenersByKey.get("remove_ad_start_time");
         if (keyListeners != null) {
            keyListeners.remove(bannerListener);
         }

         wp adManager = this.adHolder.k;
         Objects.requireNonNull(adManager);

         try {
            eo remoteAd = adManager.i;
            if (remoteAd != null) {
               remoteAd.c();
            }
         } catch (RemoteException e) {
            a.c.b.b.b.a_2.H4("#007 Could not call remote method.", e);
         }
      }

   }

   public BannerLifecycleCallbacks(Activity activity, i_2 adHolder, View view, Application application, Ref.ObjectRef callbackRef, BannerViewListener listener) {
      this.activity = activity;
      this.adHolder = adHolder;
      this.view = view;
      this.application = application;
      this.callbackRef = callbackRef;
      this.listener = listener;
   }
}
