/*
 * Body of the task AdManager.show builds when the interstitial is already loaded. It shows the ad
 * and throws if AdManager.init has not yet created it.
 */
package app.ads.popup;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdRunnable implements Runnable {
   public static final ShowAdRunnable INSTANCE = new ShowAdRunnable();

   @Override
   public final void run() {
      InterstitialAd ad = AdManager.interstitialAd;
      if (ad != null) {
         ad.showAd();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
         throw null;
      }
   }
}
