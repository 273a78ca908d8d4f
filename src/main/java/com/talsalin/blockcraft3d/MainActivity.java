/*
 * Wraps the base game activity with ads and prompts. Unless ads are removed, onCreate places a
 * banner in a separate overlay window. It then starts an idle timer that offers an interstitial
 * and calls processIntent, which opens a target activity, shows a remote-config start message or
 * shows an interstitial. Each resume after the first shows either a rate dialog or an
 * interstitial. The idle timer is cancelled on pause, rearmed on resume and on each touch.
 * idleTimer is created in onCreate, so onPause, onResume and onTouchEvent depend on onCreate
 * having run.
 */
package com.talsalin.blockcraft3d;

import app.util.AdUtils;
import app.dialog.InterstitialDialog;
import app.dialog.RateDialog;
import app.ads.popup.AdLayoutRunnable;
import app.ads.popup.AdManager;
import app.ads.popup.BannerAdListener;
import app.ads.popup.BannerLifecycleCallbacks;
import app.ads.popup.BannerViewListener;
import app.ads.popup.CloseButtonListener;
import app.config.AdEventListener;
import app.config.AppEvents;
import app.config.AppSetup;
import app.config.EventDispatcher;
import app.config.StartMessageClickListener;
import app.lifecycle.RateDialogCallback;
import app.lifecycle.RepeatingAdTask;
import a.c.b.b.a.f_2;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talsalin.blockcraft3d.data.StartMessage;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MainActivity extends com.mojang.minecraftpe.MainActivity{

    /**
     * save first resume state
     */
    public boolean firstResume = true;
    /**
     * the idle timer: 60 s without a touch shows the idle prompt
     */
    public RepeatingAdTask idleTimer;

    /**
     * Priority order: a targetActivity extra wins and is removed, so the same Intent object, such
     * as the one from getIntent, no longer carries it. Otherwise a parsed start message is shown,
     * and only when there is no message is an interstitial requested, with firstStart passed
     * through.
     */
    public final void processIntent(Intent intent, boolean firstStart) {
        if (AdUtils.openTargetActivity(this, intent.getStringExtra("targetActivity"))) {
            intent.removeExtra("targetActivity");
            return;
        }
        String messageJson = FirebaseRemoteConfig.getInstance().getString("startMessage");
        StartMessage message = null;
        // Malformed JSON is swallowed and, like a null parse result, leaves message null, so the
        // code falls through to the ad.
        try {
            message = new Gson().fromJson(messageJson, StartMessage.class);
        } catch (Exception e) {
        }

        boolean hasStartMessage;
        if (message != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(message.getTitleStr());
            builder.setMessage(message.getMessageStr());
            String buttonStr = message.getButtonNameStr();
            // When the config gives no button name, the positive button uses the platform OK
            // label.
            if (buttonStr == null) {
                buttonStr = MApplication.getContext().getString(android.R.string.ok);
            }

            StartMessageClickListener clickListener = new StartMessageClickListener(this, message);
            builder.setPositiveButton(buttonStr, clickListener);
            String buttonName = message.getButtonNameStr();
            // A cancel button is added only for a non-empty configured name, so an OK-only dialog
            // can be left only through its positive button.
            if (buttonName != null && buttonName.length() > 0) {
                builder.setNegativeButton(android.R.string.cancel, null);
            }

            Dialog dialog = builder.create();
            // Neither outside touches nor the back key dismiss the dialog, so the user must press
            // a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            hasStartMessage = true;
        } else {
            hasStartMessage = false;
        }

        // An interstitial is requested only when no start message was shown, so this method never
        // shows both.
        if (!hasStartMessage) {
            AdManager.INSTANCE.show(this, AppSetup.interstitialId(), firstStart);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        // The banner overlay is built only while ads are not removed. The close button and ad
        // listener are wired before the ad view is added to its container.
        if (!AdUtils.isAdRemoved()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.ad_banner, null);
            View closeButton = view.findViewById(R.id.close_btn);
            closeButton.setOnClickListener(new CloseButtonListener(this, view));
            a.c.b.b.a.i_2 adView = new a.c.b.b.a.i_2(this);
            adView.setAdSize(app.ads.model.AdSize.BANNER.size);

            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            String bannerIdStr = rc.getString("bannerId");
            // An empty remote bannerId falls back to the built-in unit ID.
            if (bannerIdStr.length() == 0) {
                bannerIdStr = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            }
            adView.setAdUnitId(bannerIdStr);
            adView.setAdListener(new BannerAdListener(closeButton));
            adView.a(new f_2(new f_2.a_2()));
            FrameLayout container = view.findViewById(R.id.banner_container);
            container.addView(adView);

            // Params for a separate window that wraps its content and is translucent. It is not
            // focusable, so key focus stays with the game. It may extend past screen limits and is
            // pinned to the top center.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.TRANSLUCENT;
            params.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            // Posted to the decor view's queue, so the layout work runs after onCreate returns and
            // the decor view is attached.
            this.getWindow().getDecorView().post(new AdLayoutRunnable(this, view, params));

            final BannerViewListener viewListener = new BannerViewListener(view);
            EventDispatcher events = AppEvents.INSTANCE;
            // register the banner for changes of the stored ad removal time
            HashMap<String, List<AdEventListener>> listeners = events.listenersByKey;
            // The list is created when it is absent and then put back under the key, so a missing
            // entry needs no separate handling.
            List<AdEventListener> keyListeners = listeners.get("remove_ad_start_time");
            if (keyListeners == null) {
                keyListeners = new ArrayList<>();
            }
            if (!keyListeners.contains(viewListener)) {
                keyListeners.add(viewListener);
            }
            listeners.put("remove_ad_start_time", keyListeners);
            // Called once directly, so the banner reflects the current stored value now instead of
            // waiting for the next change.
            viewListener.onKeyChanged("remove_ad_start_time");
            Application application = this.getApplication();
            // The holder is filled only after construction, which gives the callbacks a way to
            // reach their own instance.
            final Ref.ObjectRef callbackRef = new Ref.ObjectRef<>();
            final BannerLifecycleCallbacks adLifecycleCallbacks = new BannerLifecycleCallbacks(
                    this, adView, view, application, callbackRef, viewListener);

            callbackRef.element = adLifecycleCallbacks;
            application.registerActivityLifecycleCallbacks(adLifecycleCallbacks);
        }
        AdUtils.hideSystemUi(this);
        // Each firing shows a dialog whose action loads and shows an interstitial when ads are not
        // removed, and then reschedules the timer.
        this.idleTimer = new RepeatingAdTask(60000L, new Runnable() {
            public final void run() {
                (new InterstitialDialog(MainActivity.this, new Runnable() {
                    public final void run() {
                        AdManager manager = AdManager.INSTANCE;
                        String placementId = AppSetup.interstitialId();
                        if( !AdUtils.isAdRemoved() ) {
                            manager.init(placementId);
                            AdManager.interstitialAd.loadAd();
                            AdManager.interstitialAd.showAd();
                        }

                        // Rearms the idle timer whether or not an ad was shown.
                        MainActivity.this.idleTimer.reschedule();
                    }
                })).show();
            }
        }, null, 4);
        Intent intent = this.getIntent();
        this.processIntent(intent, true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        this.idleTimer.cancel();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.processIntent(intent, false);
    }
    @Override
    public void onResume()
    {
        super.onResume();

        // Skipped on the first resume, because processIntent in onCreate has already handled the
        // startup prompt.
        if (!this.firstResume) {
            boolean showRateDialog;
            long now = System.currentTimeMillis();
            EventDispatcher events = AppEvents.INSTANCE;
            // The rate dialog wins when now is past the stored next_star_time and the app has
            // started at least twice. An unset next_star_time reads as 0, so any current time is
            // past it. Otherwise an interstitial is requested; for example, a start count of 1
            // always gets the interstitial.
            if (now > events.prefs.getLong("next_star_time", 0L)
                    && events.prefs.getInt("app_start_count", 0) >= 2) {
                (new RateDialog(this, "Mini World Craft 3D", new RateDialogCallback())).show();
                showRateDialog = true;
            } else {
                showRateDialog = false;
            }
            if (!showRateDialog) {
                AdManager.INSTANCE.show(this, AppSetup.interstitialId(), false);
            }
        }

        // Rearmed on every resume, including the first, because onPause cancelled it.
        this.idleTimer.reschedule();
        this.firstResume = false;
    }
    @Override
    public void finish() {
        super.finish();
        // Ends the whole process after the activity finishes, so static state such as
        // MApplication.context does not carry into a new launch.
        System.exit(0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity restarts the idle countdown.
        this.idleTimer.reschedule();
        return super.onTouchEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, both gained and lost.
        AdUtils.hideSystemUi(this);
    }
}
