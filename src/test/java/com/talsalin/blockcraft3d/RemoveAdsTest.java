/*
 * Checks the remove-ads flow. The banner's close button opens RewardDialog, whose first reward
 * click starts a load and whose second starts the ad activity; finishing that activity marks ads
 * removed for one day, hides the banner, and turns the dialog into a countdown that keeps running
 * in a new dialog. Also covered are a failed load, a fresh ad for each RewardedAdManager show, the
 * result reported when the ad closes early, the one-day window of AdUtils.isAdRemoved, and
 * CountView's time format.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.popup.RewardedAdManager;
import app.ads.popup.RewardedShowCallback;
import app.config.AppEvents;
import app.dialog.RewardDialog;
import app.util.AdUtils;

import com.google.android.gms.ads.AdActivity;
import com.talsalin.blockcraft3d.ui.CountView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest extends AppTest {
    /**
     * Both ids are published so that the banner and the rewarded ad load.
     */
    private static final String BANNER_AND_REWARD = "{\"bannerId\": \"ca-app-pub-1111111111111111/2222222222\","
            + " \"rewardId\": \"ca-app-pub-1111111111111111/4444444444\"}";

    /**
     * Clicking the banner's close button opens the offer; the idle lets it show, and the latest
     * dialog is taken as that offer.
     */
    private static RewardDialog openOffer(MainActivity activity) {
        bannerWindow(activity).findViewById(R.id.close_btn).performClick();
        idle();
        return (RewardDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(RewardDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardRemovesAdsForADayWithACountdown() throws Exception {
        publish(BANNER_AND_REWARD);
        MainActivity activity = startMain(new Intent());
        View banner = bannerWindow(activity);
        RewardDialog dialog = openOffer(activity);
        // The banner window is detached while the offer is open, though the banner view kept above
        // is still checked later.
        assertNull(bannerWindow(activity));
        assertEquals(activity.getString(R.string.remove_ads_title_origin), text(dialog, R.id.title));

        View progress = dialog.findViewById(R.id.loading_progress);
        // The first click starts the load and shows the progress; the second starts the ad
        // activity exactly once.
        dialog.findViewById(R.id.reward_button).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        dialog.findViewById(R.id.reward_button).performClick();
        Intent adIntent = nextStartedActivity();
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        assertNull(nextStartedActivity());

        // Finishing the ad activity completes the reward: ads count as removed, the banner hides,
        // the progress hides, and the dialog texts switch.
        Robolectric.buildActivity(AdActivity.class, adIntent).setup().get().finish();
        assertTrue(AdUtils.isAdRemoved());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(activity.getString(R.string.remove_ads_success_tip), text(dialog, R.id.title));
        assertEquals(activity.getString(R.string.remove_ads_title_success), text(dialog, R.id.content));
        // the clock is the real one: a millisecond may pass between the reward and the countdown
        CountView count = dialog.findViewById(R.id.reward_txt);
        int seconds = count.remainingSeconds;
        // 86400 seconds is 24 hours.
        assertTrue(seconds == 86400 || seconds == 86399);
        assertEquals(count.formatTime(seconds), text(dialog, R.id.reward_txt));
        // After one second the text shows one second less.
        idleFor(1000);
        assertEquals(count.formatTime(seconds - 1), text(dialog, R.id.reward_txt));

        // Closing detaches the rewarded ad's listeners and drops the countdown timer.
        dialog.findViewById(R.id.close_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.rewardAd.listeners.isEmpty());
        assertNull(((CountView) dialog.findViewById(R.id.reward_txt)).countdownTimer);

        // A new dialog opened while ads are removed starts in the success state with over 86390 s
        // left.
        RewardDialog again = new RewardDialog(activity);
        again.show();
        assertEquals(activity.getString(R.string.remove_ads_success_tip), text(again, R.id.title));
        assertTrue(((CountView) again.findViewById(R.id.reward_txt)).remainingSeconds > 86390);
    }

    @Test
    public void failedLoadOnlyHidesTheProgress() {
        MainActivity activity = startMain(new Intent());
        RewardDialog dialog = openOffer(activity);
        dialog.findViewById(R.id.reward_button).performClick();
        idle();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.loading_progress).getVisibility());
        assertNull(nextStartedActivity());
        assertFalse(AdUtils.isAdRemoved());
        assertEquals(activity.getString(R.string.remove_ads_title_origin), text(dialog, R.id.title));
    }

    @Test
    public void eachShowLoadsAFreshAdAndShowsItOnce() {
        MainActivity activity = startMain(new Intent());
        RewardedAdManager manager = new RewardedAdManager("ca-app-pub-1111111111111111/4444444444");
        List<String> results = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            manager.showAd(activity, (rewarded, code) -> results.add(rewarded + " " + code), true);
            // ad is null right after showAd, so each show loads its own ad instead of reusing the
            // last one.
            assertNull(manager.ad);
            idle();
            Intent adIntent = nextStartedActivity();
            assertNull(nextStartedActivity());
            // Finishing each ad activity must report exactly one result per show.
            Robolectric.buildActivity(AdActivity.class, adIntent).setup().get().finish();
        }
        assertEquals(List.of("true 0", "true 0"), results);
    }

    @Test
    public void closingTheAdEarlyIsNoReward() {
        List<String> results = new ArrayList<>();
        RewardedAdManager.ShowCallback callback = (rewarded, code) -> results.add(rewarded + " " + code);
        Ref.BooleanRef rewarded = new Ref.BooleanRef();
        new RewardedShowCallback(callback, rewarded).a();
        rewarded.element = true;
        new RewardedShowCallback(callback, rewarded).a();
        // The results follow rewarded.element at each call: false gives false with -1, and true
        // gives true with 0.
        assertEquals(List.of("false -1", "true 0"), results);
    }

    @Test
    public void adsStayRemovedForOneDay() {
        // a second each side of the edges, as the clock is the real one
        long now = System.currentTimeMillis();
        // 86399 s ago falls inside the day and 86401 s ago falls outside it, while a start 1 s in
        // the future does not count as removed.
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", now - 86399000L).commit();
        assertTrue(AdUtils.isAdRemoved());
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", now - 86401000L).commit();
        assertFalse(AdUtils.isAdRemoved());
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", now + 1000L).commit();
        assertFalse(AdUtils.isAdRemoved());
    }

    @Test
    public void countViewFormatsHoursMinutesAndSeconds() {
        // Built with null attributes on a started activity's context.
        CountView view = new CountView(startMain(new Intent()), null);
        // 3661 s is 1 h 1 min 1 s, shown as 01:01:01.
        assertEquals("01:01:01", view.formatTime(3661));
        assertEquals("00:00:00", view.formatTime(0));
        // At zero, a set emptyText replaces 00:00:00.
        view.emptyText = "Remove ads";
        assertEquals("Remove ads", view.formatTime(0));
    }
}
