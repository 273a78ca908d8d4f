/*
 * A dialog that cannot be cancelled and offers one day without ads in return for watching a
 * rewarded ad. The ad manager gets its unit ID from Firebase Remote Config and starts loading when
 * the dialog is created. The reward button shows a progress bar and the ad. On success the grant
 * time is saved under remove_ad_start_time, and updateCountdown switches the texts and starts a
 * per-second countdown of the time left. The close button empties the manager's listener lists
 * before dismissing.
 */
package app.dialog;

import app.ads.popup.RewardedAdManager;
import app.config.AppEvents;
import app.lifecycle.ActivityLifecycleCallbacks;
import app.lifecycle.RepeatingAdTask;
import app.util.AdUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talsalin.blockcraft3d.R;
import com.talsalin.blockcraft3d.ui.CountView;

import kotlin.text.StringsKt;

public final class RewardDialog extends Dialog {
    public RewardedAdManager rewardAd;

    public RewardDialog(Context context) {
        super(context);
        String rewardId = FirebaseRemoteConfig.getInstance().getString("rewardId");
        // An empty remote value falls back to the placeholder unit ID.
        String unitId = rewardId.length() == 0 ? "YOUR_REWARDED_AD_UNIT_ID" : rewardId;

        rewardAd = new RewardedAdManager(unitId);
    }

    public final void updateCountdown() {
        long ms = 0L;
        if (AdUtils.isAdRemoved()) {
            long startTime = AppEvents.INSTANCE.prefs.getLong("remove_ad_start_time", 0L);
            // The time left is the grant time plus one day minus now, e.g. granted 2 h ago leaves
            // 22 h. It stays 0 when AdUtils.isAdRemoved is false, which selects the texts for the
            // ungranted state.
            ms = startTime + DateUtils.DAY_IN_MILLIS - System.currentTimeMillis();
        }
        TextView title = findViewById(R.id.title);
        if (ms > 0L) {
            title.setText(R.string.remove_ads_success_tip);
            TextView content = findViewById(R.id.content);
            content.setText(R.string.remove_ads_title_success);
            CountView view = findViewById(R.id.reward_txt);
            String emptyText = view.emptyText;
            // When emptyText is null or blank, the current text is saved there
            // before the countdown overwrites it.
            if (emptyText == null || StringsKt.isBlank(emptyText)) {
                view.emptyText = view.getText().toString();
            }
            // Milliseconds are truncated to whole seconds, e.g. 90 500 ms gives 90, and the count
            // is stored on the view for CountdownTask to lower.
            view.setText(view.formatTime(view.remainingSeconds = (int) (ms / 1000)));
            // The task has no finish callback, so at zero the countdown simply stops without
            // changing the texts.
            RepeatingAdTask countdownTimer = new RepeatingAdTask(1000L, new CountdownTask(view, null), null, 4);
            countdownTimer.reschedule();
            // Kept on the view because CountdownTask reschedules the timer it finds there on each
            // tick.
            view.countdownTimer = countdownTimer;
        } else {
            title.setText(R.string.remove_ads_title_origin);
            TextView content = findViewById(R.id.content);
            content.setText(R.string.remove_ads_reward_tip);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_reward);
        // Loading starts at creation so an ad may be ready by the time the reward button is
        // pressed.
        rewardAd.loadAd();
        ImageView closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RewardedAdManager rewardAd = RewardDialog.this.rewardAd;
                rewardAd.listeners.clear();
                rewardAd.rewardListeners.clear();
                RewardDialog.this.dismiss();
            }
        });

        LinearLayout rewardButton = findViewById(R.id.reward_button);
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProgressBar loadingProgress = findViewById(R.id.loading_progress);
                // A visible progress bar means a show request is already under way, so repeated
                // taps are ignored until the result hides it.
                if(loadingProgress.getVisibility() == View.VISIBLE) {
                    return;
                }
                loadingProgress.setVisibility(View.VISIBLE);


                rewardAd.showAd(ActivityLifecycleCallbacks.currentActivity, new RewardedAdManager.ShowCallback() {
                    @Override
                    public void onResult(boolean success, int type) {
                        ProgressBar loadingProgress = findViewById(R.id.loading_progress);
                        loadingProgress.setVisibility(View.INVISIBLE);
                        if(success) {
                            // Saving the current time opens a fresh one-day window, which both
                            // isAdRemoved and updateCountdown read.
                            AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", System.currentTimeMillis()).apply();
                            RewardDialog.this.updateCountdown();
                        }
                    }
                }, true);
            }
        });
        // Runs at creation so the texts reflect any window already saved from an earlier grant.
        updateCountdown();
    }
}
