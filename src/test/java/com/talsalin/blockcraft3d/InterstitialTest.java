package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.ads.popup.AdManager;
import app.config.AppSetup;
import app.dialog.InterstitialDialog;

import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends AppTest {
    /**
     * Remote config JSON with an interstitialId, published by the tests that expect the ad to load
     * and show.
     */
    private static final String INTERSTITIAL = "{\"interstitialId\": \"ca-app-pub-1111111111111111/3333333333\"}";

    /**
     * Sends a full press, down then up, so a handler that acts on either event sees a complete
     * Back.
     */
    private static void pressBack(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The first start shows the interstitial; Back in the ad activity dismisses it. */
    private static ActivityController<MainActivity> startAndDismissTheFirstAd() {
        // setup runs create, start and resume; the idle then lets queued work attach the splash
        // and request the ad activity before the checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        assertNotNull(AdManager.overlayView.getParent());
        Intent ad = nextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the AdActivity itself from
        // the recorded one.
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        pressBack(adActivity);
        assertTrue(adActivity.isFinishing());
        // The idle lets the work that follows the dismissal run before the caller checks the
        // overlay and the next load.
        idle();
        return controller;
    }

    /** A show that waits for a load still in flight. */
    private static MainActivity waitForALoad(boolean waitForLoad) {
        MainActivity activity = startMain(new Intent());
        // Clearing lastShownTime lifts the 30-second limit, and setting loading makes show find a
        // load still in flight.
        AdManager.lastShownTime = 0L;
        AdManager.interstitialAd.loading = true;
        // waitForLoad chooses whether show keeps the splash up while it waits for that load.
        AdManager.INSTANCE.show(activity, AppSetup.interstitialId(), waitForLoad);
        return activity;
    }

    @Test
    public void interstitialShowsOverTheSplashAtMostEvery30Seconds() throws Exception {
        publish(INTERSTITIAL);
        ActivityController<MainActivity> controller = startAndDismissTheFirstAd();
        // After the dismissal the splash is detached, and a new ad has already loaded.
        assertNull(AdManager.overlayView.getParent());
        assertTrue(AdManager.interstitialAd.isLoaded());

        // Resuming within 30 seconds of the last show starts nothing, even 600 ms later.
        controller.pause().resume();
        idleFor(600);
        assertNull(nextStartedActivity());

        // Moving lastShownTime 30 s into the past means at least 30 s have passed, so the next
        // resume may show again.
        AdManager.lastShownTime -= 30000L;
        controller.pause().resume();
        // The splash attaches at once on resume, while the ad activity starts between 400 and 500
        // ms later.
        assertNotNull(AdManager.overlayView.getParent());
        idleFor(400);
        assertNull(nextStartedActivity());
        idleFor(100);
        assertEquals(AdActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadDropsTheSplashAndWaits30Seconds() {
        // Without a published id the load fails: the splash is already gone, and lastShownTime is
        // within the last 30 s, so the limit also applies after a failure.
        MainActivity activity = startMain(new Intent());
        assertNull(AdManager.overlayView.getParent());
        assertTrue(System.currentTimeMillis() - AdManager.lastShownTime < 30000L);
        // This show falls inside that 30-second window, so it must not attach the splash.
        AdManager.INSTANCE.show(activity, AppSetup.interstitialId(), true);
        assertNull(AdManager.overlayView.getParent());
    }

    @Test
    public void pendingLoadGivesUpAfter8Seconds() {
        waitForALoad(true);
        // The splash is still up after 7900 ms; 100 ms more, 8 s in all, removes it.
        idleFor(7900);
        assertNotNull(AdManager.overlayView.getParent());
        idleFor(100);
        assertNull(AdManager.overlayView.getParent());
    }

    @Test
    public void backOnTheSplashCancelsTheWait() {
        waitForALoad(true);
        // Only an ACTION_UP Back is sent to the overlay; it must detach the splash and leave no
        // message with what 1 on closeAction's handler.
        AdManager.overlayView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(AdManager.overlayView.getParent());
        assertFalse(AdManager.closeAction.handler.hasMessages(1));
    }

    @Test
    public void noWaitWhenRedshowIsOff() {
        // With waitForLoad false, the splash is not attached and nothing is queued on that
        // handler.
        waitForALoad(false);
        assertNull(AdManager.overlayView.getParent());
        assertFalse(AdManager.closeAction.handler.hasMessages(1));
    }

    @Test
    public void idlePromptAfterAMinuteShowsAnInterstitial() throws Exception {
        publish(INTERSTITIAL);
        startAndDismissTheFirstAd();
        // A minute without input brings an InterstitialDialog; its ok button dismisses it and
        // starts the ad activity.
        idleFor(60000);
        InterstitialDialog prompt = (InterstitialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.ok).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(AdActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Another minute brings a different prompt, so the idle timer runs again after a show.
        idleFor(60000);
        assertTrue(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void touchRestartsAndPauseStopsTheIdleTimer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // 59 s, a touch, then 59 s more: 118 s in all, but never 60 s without input, so no dialog
        // appears.
        idleFor(59000);
        long now = SystemClock.uptimeMillis();
        // onTouchEvent is called directly with an ACTION_DOWN at 0,0 and no view dispatch.
        controller.get().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idleFor(59000);
        assertNull(ShadowDialog.getLatestDialog());
        // While paused, no prompt comes even after 120 s; after resume, a full 60 s brings one.
        controller.pause();
        idleFor(120000);
        assertNull(ShadowDialog.getLatestDialog());
        controller.resume();
        idleFor(60000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialDialog);
    }
}
