/*
 * Registered on the interstitial by AdManager.init. A successful load reaches e and a failed load
 * reaches c, and both move closeAction's pending message 1 up to immediate delivery. A dismissal
 * reaches b, which removes the overlay.
 */
package app.ads.popup;

import a.c.b.b.a.m;

import app.lifecycle.RepeatingAdTask;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialListener extends a.c.b.b.a.c_2 {
   // Ad loaded: run the pending close action right away.
   @Override
   public void e() {
      RepeatingAdTask task = AdManager.INSTANCE.getCloseAction();
      if (task.handler.hasMessages(1)) {
         task.handler.removeMessages(1);
         task.handler.sendEmptyMessage(1);
      }

   }

   @Override
   public void b() {
      AdManager manager = AdManager.INSTANCE;
      AdManager.lastShownTime = System.currentTimeMillis();
      manager.removeOverlay();
   }

   @Override
   public void c(m error) {
      Intrinsics.checkNotNullParameter(error, "error");
      AdManager manager = AdManager.INSTANCE;
      // A failed load also restarts the 30-second gap, so show does not retry at once.
      AdManager.lastShownTime = System.currentTimeMillis();
      RepeatingAdTask task = manager.getCloseAction();
      if (task.handler.hasMessages(1)) {
         task.handler.removeMessages(1);
         task.handler.sendEmptyMessage(1);
      }

   }
}
