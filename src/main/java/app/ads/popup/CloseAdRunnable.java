package app.ads.popup;

import kotlin.jvm.internal.Intrinsics;

public final class CloseAdRunnable implements Runnable {
   public static final CloseAdRunnable INSTANCE = new CloseAdRunnable();

   // Last attempt to show the ad; the overlay goes if it cannot be shown.
   @Override
   public final void run() {
      InterstitialAd ad = AdManager.interstitialAd;
      if (ad != null) {
         // False means no ad is loaded or there is no current activity.
         if (!ad.showAd()) {
            AdManager.INSTANCE.removeOverlay();
         }

      } else {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
         throw null;
      }
   }
}
