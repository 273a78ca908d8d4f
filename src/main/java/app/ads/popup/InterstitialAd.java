/*
 * Holds at most one loaded interstitial for a placement, with a null adInstance meaning none.
 * loadAd starts a request only when nothing is held and loading is false. adCallback clears
 * loading, then either stores the ad and calls e on each listener, or passes the error to each
 * listener's c. showAd presents the held ad on the current activity and drops it, and adListener's
 * a notifies the listeners and preloads the next ad.
 */
package app.ads.popup;

import a.c.b.b.a.l;
import a.c.b.b.a.m;

import android.app.Activity;

import app.lifecycle.ActivityLifecycleCallbacks;

import com.talsalin.blockcraft3d.MApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAd {
   public final l adListener;
   public boolean loading;
   public a.c.b.b.a.a0.a_2 adInstance;
   public final String placementId;
   public final a.c.b.b.a.a0.b_2 adCallback;
   public final List<a.c.b.b.a.c_2> listeners;

   public final void loadAd() {
      if (!this.isLoaded() && !this.loading) {
         try {
            // Set before the request so a second call meanwhile is refused. It is reset on an
            // exception so the next call can try again.
            this.loading = true;
            a.c.b.b.a.a0.a_2.a(MApplication.getContext(), placementId, new a.c.b.b.a.f_2(new a.c.b.b.a.f_2.a_2()), adCallback);
         } catch (Exception e) {
            this.loading = false;
            e.printStackTrace();
         }
      }

   }

   public final boolean showAd() {
      Activity current = ActivityLifecycleCallbacks.currentActivity;
      boolean shown;
      // Returns false when nothing is held or no current activity is tracked, and keeps adInstance
      // in that case.
      if (isLoaded() && current != null) {
         a.c.b.b.a.a0.a_2 adInstance = this.adInstance;
         if (adInstance != null) {
            adInstance.d(current);
         }

         // Cleared after showing so isLoaded turns false and the next loadAd can fetch a fresh ad.
         this.adInstance = null;
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }

   public InterstitialAd(String placementId) {
      Intrinsics.checkNotNullParameter(placementId, "placementId");
      this.placementId = placementId;
      this.listeners = new ArrayList<a.c.b.b.a.c_2>();
      this.adListener = new l() {
         // Ad dismissed: notify listeners and preload the next one.
         @Override
         public void a() {
            Iterator<a.c.b.b.a.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().b();
            }

            InterstitialAd.this.loadAd();
         }

         @Override
         public void c() {
            Iterator<a.c.b.b.a.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().g();
            }

         }
      };
      this.adCallback = new a.c.b.b.a.a0.b_2() {
         @Override
         public void b(Object loaded) {
            a.c.b.b.a.a0.a_2 ad = (a.c.b.b.a.a0.a_2) loaded;
            Intrinsics.checkNotNullParameter(ad, "ad");
            InterstitialAd.this.loading = false;
            ad.b(adListener);
            // Stored before the listeners run, so a listener that checks isLoaded during e sees
            // true.
            InterstitialAd.this.adInstance = ad;
            Iterator<a.c.b.b.a.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().e();
            }

         }

         @Override
         public void a(m error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Cleared on failure too, so a later loadAd will request again.
            InterstitialAd.this.loading = false;
            Iterator<a.c.b.b.a.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().c(error);
            }

         }
      };
   }

   public final boolean isLoaded() {
      return this.adInstance != null;
   }
}
