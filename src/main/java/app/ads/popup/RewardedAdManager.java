/*
 * Manages one rewarded ad for a placement. loadAd requests it, adListener stores it and forwards
 * load results to listeners, and showAd presents it on a live activity. A flag shared between the
 * reward listener and RewardedShowCallback decides what is reported when the ad closes. When no ad
 * is held and load is true, showAd waits on a one-shot entry in listeners and then calls itself
 * with load false. loadAd and showAd are synchronized on this instance, while adListener updates
 * loading and ad outside that lock.
 */
package app.ads.popup;

import a.c.b.b.a.m;
import a.c.b.b.a.q;

import android.app.Activity;

import com.talsalin.blockcraft3d.MApplication;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RewardedAdManager {
   /**
    * Null while no ad is ready; showAd clears it once the ad has been presented.
    */
   public a.c.b.b.a.e0.b_2 ad;
   public final a.c.b.b.a.e0.c_2 adListener;
   public boolean loading;
   public final CopyOnWriteArrayList<a.c.b.b.a.e0.c_2> listeners;
   public final String placementId;
   public final CopyOnWriteArrayList<q> rewardListeners;

   public final synchronized void loadAd() {
      // loading stays true until adListener answers, so calls during a request start nothing new.
      if (this.ad == null && !this.loading) {
         this.loading = true;
         a.c.b.b.a.e0.b_2.a(MApplication.getContext(), this.placementId, new a.c.b.b.a.f_2(new a.c.b.b.a.f_2.a_2()), this.adListener);
      }
   }

   // Result codes: -3 unusable activity, -2 no ad and no load requested, -1 closed without reward.
   public final synchronized void showAd(Activity activity, final ShowCallback callback, boolean load) {
      if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
         a.c.b.b.a.e0.b_2 loadedAd = this.ad;
         if (loadedAd != null) {
            // The reward listener sets this to true and RewardedShowCallback reads it on close. A
            // reward followed by closing gives onResult(true, 0); closing first gives
            // onResult(false, -1).
            final Ref.BooleanRef rewarded = new Ref.BooleanRef();
            rewarded.element = false;
            loadedAd.b(new RewardedShowCallback(callback, rewarded));

            a.c.b.b.a.e0.b_2 adToShow = this.ad;
            if (adToShow != null) {
               adToShow.c(activity, new q() {
                  @Override
                  public void c(a.c.b.b.a.e0.a_2 item) {
                     Intrinsics.checkNotNullParameter(item, "item");
                     Iterator<q> iterator = rewardListeners.iterator();

                     while(iterator.hasNext()) {
                        iterator.next().c(item);
                     }

                     rewarded.element = true;
                  }
               });
               // A shown ad is used up; the next show loads a fresh one.
               this.ad = null;
            }
         } else if (load) {
            // Wait for a load, then try once more without loading again.
            a.c.b.b.a.e0.c_2 pendingListener = new a.c.b.b.a.e0.c_2() {
               @Override
               public void b(Object loaded) {
                  Intrinsics.checkNotNullParameter((a.c.b.b.a.e0.b_2) loaded, "item");
                  listeners.remove(this);
                  showAd(activity, callback, false);
               }

               @Override
               public void a(m error) {
                  Intrinsics.checkNotNullParameter(error, "error");
                  ShowCallback resultCallback = callback;
                  if (resultCallback != null) {
                     // A failed load reports false with the error's a_5 value as the code, then
                     // the listener removes itself.
                     resultCallback.onResult(false, error.a_5);
                  }

                  listeners.remove(this);
               }
            };
            if (!this.listeners.contains(pendingListener)) {
               this.listeners.add(pendingListener);
            }

            // If a request is already in flight, nothing new starts; the pending listener still
            // receives that request's answer through listeners.
            this.loadAd();
         } else if (callback != null) {
            callback.onResult(false, -2);
         }
      } else if (callback != null) {
         callback.onResult(false, -3);
      }

   }

   public RewardedAdManager(String placementId) {
      Intrinsics.checkNotNullParameter(placementId, "placementId");
      this.placementId = placementId;
      // Copy-on-write lists let a listener remove itself while the list is being iterated, as the
      // pending show listener does once its load answers.
      this.listeners = new CopyOnWriteArrayList<a.c.b.b.a.e0.c_2>();
      this.rewardListeners = new CopyOnWriteArrayList<q>();
      // loading and ad are set before the listeners run. So a pending listener's showAd finds the
      // ad stored and presents it rather than loading again.
      this.adListener = new a.c.b.b.a.e0.c_2() {
         @Override
         public void b(Object loaded) {
            a.c.b.b.a.e0.b_2 ad = (a.c.b.b.a.e0.b_2) loaded;
            Intrinsics.checkNotNullParameter(ad, "ad");
            loading = false;
            RewardedAdManager.this.ad = ad;
            Iterator<a.c.b.b.a.e0.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().b(ad);
            }

         }

         @Override
         public void a(m error) {
            Intrinsics.checkNotNullParameter(error, "error");
            loading = false;
            Iterator<a.c.b.b.a.e0.c_2> iterator = listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().a(error);
            }

         }
      };
   }

   /**
    * code is 0 when rewarded, -1, -2 or -3 per the codes above showAd, or an error's a_5 value
    * when showing or loading fails.
    */
   public interface ShowCallback {
      void onResult(boolean rewarded, int code);
   }
}
