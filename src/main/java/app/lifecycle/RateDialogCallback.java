/*
 * Acts on a star rating passed to onResult. Ratings of 4 or more open the app's store page, and
 * ratings 1 to 3 open an email composer with the rating in the subject. Zero or negative ratings
 * postpone the next prompt by a day. Every branch writes nextStarTime, and Long.MAX_VALUE puts the
 * next prompt time out of reach.
 */
package app.lifecycle;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.DateUtils;

import app.util.AdUtils;
import app.config.AppEvents;
import app.dialog.RewardListener;
import app.util.text.StringUtils;

import com.talsalin.blockcraft3d.MApplication;
import com.talsalin.blockcraft3d.R;

public final class RateDialogCallback implements RewardListener {

    @Override // app.dialog.RewardListener
    public void onResult(int stars) {
        if (stars >= 4) {
            AppEvents.INSTANCE.setNextStarTime(Long.MAX_VALUE);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(StringUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(MApplication.getContext().getPackageName()).toString()));
            PackageManager manager = MApplication.getContext().getPackageManager();
            PackageInfo pkgInfo = null;
            try {
                // Throws NameNotFoundException when the Play Store app is absent. pkgInfo then
                // stays null and the intent is left unpinned, so any handler, such as a browser,
                // can open the URL.
                pkgInfo = manager.getPackageInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (pkgInfo != null) {
                intent.setPackage("com.android.vending");
            }
            AdUtils.startIntent(MApplication.getContext(), intent);
        } else if (stars > 0) {
            AppEvents.INSTANCE.setNextStarTime(Long.MAX_VALUE);
            // Maps 1 to one filled star, 2 to two and anything else to three; only 1 to 3 reach
            // this branch, so 3 gives "[RATE] ★★★☆☆".
            String subject = "[RATE] " + (stars != 1 ? stars != 2 ? "★★★☆☆" : "★★☆☆☆" : "★☆☆☆☆");
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            emailIntent.putExtra("android.intent.extra.TEXT", "");
            emailIntent.setType("message/rfc822");
            AdUtils.startIntent(MApplication.getContext(), Intent.createChooser(emailIntent, MApplication.getContext().getString(R.string.email_chooser)));
        } else {
            // Example: at time T the next prompt time becomes T + 86,400,000 ms.
            AppEvents.INSTANCE.setNextStarTime(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        }
    }
}
