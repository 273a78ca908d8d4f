package app.ads.popup;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
   public static final BackKeyListener INSTANCE = new BackKeyListener();

   // Consumes every key; releasing Back cancels the wait and drops the overlay.
   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // The down event is consumed without effect.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (event.getAction() == KeyEvent.ACTION_UP) {
            AdManager manager = AdManager.INSTANCE;
            manager.getCloseAction().cancel();
            manager.removeOverlay();
         }
      }

      return true;
   }
}
