/*
 * Shows a full-screen interstitial over the current activity, with a splash-backed overlay view
 * behind it, and keeps all state in static fields. show runs init once, skips the call within 30
 * seconds of lastShownTime, starts a load, attaches the overlay, and then schedules either an
 * immediate show or closeAction, which runs CloseAdRunnable. InterstitialListener, BackKeyListener
 * and CloseAdRunnable come back through removeOverlay and getCloseAction. So init must have run
 * before them, because getCloseAction throws until it has.
 */
package app.ads.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import app.util.AdUtils;
import app.lifecycle.RepeatingAdTask;

import com.talsalin.blockcraft3d.MApplication;
import com.talsalin.blockcraft3d.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
   public static final WindowManager.LayoutParams overlayParams;
   public static boolean initialized;
   public static InterstitialAd interstitialAd;
   public static RepeatingAdTask closeAction;
   /**
    * Starts at 0, so the first show passes the 30-second check. InterstitialListener sets it when
    * an ad is dismissed or fails to load; show never sets it.
    */
   public static long lastShownTime;
   /**
    * Held weakly so the static state does not keep the activity alive. removeOverlay reads it to
    * find the window to detach from.
    */
   public static WeakReference<Activity> activityRef;
   public static final View overlayView;
   public static final AdManager INSTANCE;

   public final void show(Activity activity, String placementId, boolean waitForLoad) {
      Intrinsics.checkNotNullParameter(placementId, "placementId");
      // With ads removed the call does nothing, not even init.
      if (!AdUtils.isAdRemoved()) {
         this.init(placementId);
         // At most one interstitial every 30 seconds.
         if (System.currentTimeMillis() - lastShownTime >= 30000L) {
            // Reached once at least 30 000 ms have passed. With lastShownTime at 10 000, a call at
            // 35 000 ms has a gap of 25 000 and stops above.
            activityRef = new WeakReference<Activity>(activity);
            InterstitialAd adInstance = interstitialAd;
            if (adInstance != null) {
               // Does nothing when an ad is already held or a request is in flight, so repeated
               // shows do not stack requests.
               adInstance.loadAd();
               View overlay = overlayView;
               boolean overlayAdded = false;
               // overlayAdded records whether this call attached the overlay, so the early return
               // below removes only an overlay it added itself.
               if (overlay.getParent() == null) {
                  overlayAdded = true;
                  WindowManager.LayoutParams params = overlayParams;
                  // The shared params take the calling activity's requested orientation each time
                  // the overlay is attached.
                  params.screenOrientation = activity.getRequestedOrientation();
                  params.token = null;
                  activity.getWindowManager().addView(overlayView, params);
               }

               InterstitialAd currentAd = AdManager.interstitialAd;
               RepeatingAdTask task;
               if (currentAd != null) {
                  if (currentAd.isLoaded()) {
                     // A ready ad goes to ShowAdRunnable. Otherwise closeAction waits for the
                     // load, or the call gives up when waitForLoad is false.
                     task = new RepeatingAdTask(500L, ShowAdRunnable.INSTANCE, null, 4);
                  } else {
                     if (!waitForLoad) {
                        if (overlayAdded) {
                           this.removeOverlay();
                        }
                        return;
                     }

                     task = closeAction;
                     if (task == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("closeAction");
                        throw null;
                     }
                  }

                  // Both branches end here. The fresh task carries ShowAdRunnable; the shared
                  // closeAction carries CloseAdRunnable, and InterstitialListener pulls it forward
                  // when a load answers.
                  task.reschedule();
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
               throw null;
            }
         }
      }
   }

   public final void init(String placementId) {
      // Only the first placementId ever counts; later calls with another id reuse the ad created
      // here.
      if (!initialized) {
         initialized = true;
         interstitialAd = new InterstitialAd(placementId);
         closeAction = new RepeatingAdTask(8000L, CloseAdRunnable.INSTANCE, null, 4);
         InterstitialAd adInstance = interstitialAd;
         if (adInstance != null) {
            // Routes load, failure and dismiss events into lastShownTime, closeAction and
            // removeOverlay.
            InterstitialListener listener = new InterstitialListener();
            if (!adInstance.listeners.contains(listener)) {
               adInstance.listeners.add(listener);
            }
            overlayView.setOnKeyListener(BackKeyListener.INSTANCE);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
         }
      }

   }

   public final void removeOverlay() {
      View overlay = overlayView;
      // Nothing happens when the overlay is not attached. If activityRef is unset or its activity
      // has been collected, the overlay is left in place.
      if (overlay.getParent() != null) {
         WeakReference<Activity> ref = activityRef;
         if (ref != null) {
            Activity activity = ref.get();
            if (activity != null) {
               WindowManager windowManager;
               if ((windowManager = activity.getWindowManager()) != null) {
                  windowManager.removeViewImmediate(overlay);
               }
            }
         }
      }

   }

   /**
    * Throws UninitializedPropertyAccessException until init has run, that is, before the first
    * show with ads not removed.
    */
   public final RepeatingAdTask getCloseAction() {
      RepeatingAdTask task = closeAction;
      if (task != null) {
         return task;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("closeAction");
         throw null;
      }
   }

   static {
      INSTANCE = new AdManager();
      overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Built from the application context, so the overlay exists before any activity does and can
      // be attached to whichever activity show receives.
      overlayView = new View(MApplication.getContext());
      WindowManager.LayoutParams params = overlayParams;
      params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | (params.systemUiVisibility | View.SYSTEM_UI_FLAG_FULLSCREEN) | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      overlayView.setBackgroundResource(R.drawable.splash);
   }
}
