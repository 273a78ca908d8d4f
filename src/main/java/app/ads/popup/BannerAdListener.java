package app.ads.popup;

import a.c.b.b.a.m;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the close button only after a banner has loaded, so there is nothing to close before an ad
 * appears.
 */
public final class BannerAdListener extends a.c.b.b.a.c_2 {
   public final View closeButton;

   public BannerAdListener(View closeButton) {
      super();
      this.closeButton = closeButton;
   }

   // Banner loaded: the close button becomes visible.
   @Override
   public void d() {
      View button = this.closeButton;
      Intrinsics.checkNotNullExpressionValue(button, "closeBtn");
      // 0 is View.VISIBLE.
      button.setVisibility(0);
   }

   // Banner failed to load: the close button is hidden.
   @Override
   public void c(m error) {
      Intrinsics.checkNotNullParameter(error, "error");
      View button = this.closeButton;
      Intrinsics.checkNotNullExpressionValue(button, "closeBtn");
      // 8 is View.GONE, so the hidden button takes no layout space.
      button.setVisibility(8);
   }
}
