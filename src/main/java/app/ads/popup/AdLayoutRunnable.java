/*
 * Attaches a given view to an activity's window with given layout params when run, so the addView
 * call can be handed to a queue or thread as a Runnable.
 */
package app.ads.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class AdLayoutRunnable implements Runnable {
   public final Activity activity;
   public final WindowManager.LayoutParams layoutParams;
   public final View view;

   public AdLayoutRunnable(Activity activity, View view, WindowManager.LayoutParams layoutParams) {
      this.activity = activity;
      this.view = view;
      this.layoutParams = layoutParams;
   }

   @Override
   public final void run() {
      this.activity.getWindowManager().addView(this.view, this.layoutParams);
   }
}
