package app.ads.popup;

import android.view.View;

import app.util.AdUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewListener implements app.config.AdEventListener {
   public final View view;

   // Hides the banner once ads are removed, shows it otherwise.
   @Override
   public void onKeyChanged(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      int visibility;
      // Re-checked on every key change, so the banner follows ad removal as soon as it changes.
      if (AdUtils.isAdRemoved()) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }
      this.view.setVisibility(visibility);

   }

   public BannerViewListener(View view) {
      this.view = view;
   }
}
