/*
 * Removes the given view from the activity's window at once, then opens a RewardDialog on that
 * same activity.
 */
package app.ads.popup;

import android.app.Activity;
import android.view.View;

import app.dialog.RewardDialog;

public final class CloseButtonListener implements View.OnClickListener {
   public final Activity activity;
   public final View view;

   public CloseButtonListener(Activity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      this.activity.getWindowManager().removeViewImmediate(this.view);
      (new RewardDialog(this.activity)).show();
   }
}
