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
      this.closeButton.setVisibility(View.VISIBLE);
   }

   // Banner failed to load: the close button is hidden.
   @Override
   public void c(m error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // Gone, not invisible, so the hidden button takes no layout space.
      this.closeButton.setVisibility(View.GONE);
   }
}
