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
      View target;
      // Re-checked on every key change, so the banner follows ad removal as soon as it changes. 8
      // is View.GONE and 0 is View.VISIBLE.
      if (AdUtils.isAdRemoved()) {
         target = this.view;
         Intrinsics.checkNotNullExpressionValue(target, "view");
         visibility = 8;
      } else {
         target = this.view;
         Intrinsics.checkNotNullExpressionValue(target, "view");
         visibility = 0;
      }
      target.setVisibility(visibility);

   }

   public BannerViewListener(View view) {
      this.view = view;
   }
}
