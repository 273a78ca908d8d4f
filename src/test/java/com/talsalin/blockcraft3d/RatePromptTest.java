/*
 * Checks the rate prompt. With app_start_count at 2 and next_star_time passed, the prompt appears
 * on the resume that follows setup and never on setup alone; with count 1 or a future time, it
 * does not appear. The prompt shows a hint hand over a lit star and keeps the last star touched;
 * its rate button sets next_star_time to Long.MAX_VALUE and opens the store page.
 * RateDialogCallback's answers for 4, 2 and 0 stars are checked directly.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ads.popup.AdManager;
import app.config.AppEvents;
import app.dialog.RateDialog;
import app.lifecycle.RateDialogCallback;

import com.talsalin.blockcraft3d.ui.StarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest extends AppTest {

    /** Starts the app, then leaves and comes back to it. */
    private static void resumeAgain(int appStartCount, long nextStarTime) {
        // The counters are written before the activity is built, so its start reads them; the
        // assert then requires that setup alone shows no prompt.
        AppEvents.INSTANCE.prefs.edit().putInt("app_start_count", appStartCount).putLong("next_star_time", nextStarTime).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        controller.pause().resume();
    }

    private static void touch(StarView stars, int index) {
        // starViews is indexed from 0, so touching index 3 gives a rating of 4.
        View star = stars.starViews.get(index);
        long now = SystemClock.uptimeMillis();
        // A down event one pixel inside the star's top-left corner, in StarView's coordinates,
        // sent to StarView itself.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, star.getX() + 1, star.getY() + 1, 0));
    }

    @Test
    public void ratePromptTakesTheLastStarTouched() {
        // Turned off so that starting the store intent does not throw for an activity outside the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        resumeAgain(2, 0L);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        StarView stars = dialog.findViewById(R.id.rate_stars);
        // The dialog's window is given focus, and 400 ms pass before the hint's animator and hand
        // are checked.
        dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        idleFor(400);
        assertNotNull(stars.animatorSet);
        assertEquals(View.VISIBLE, stars.handView.getVisibility());

        // touching the star the hint has just lit still picks it
        int lit = stars.getSelectedRate();
        // A positive rating shows that the hint has already lit a star.
        assertTrue(lit > 0);
        touch(stars, lit - 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_button).getVisibility());
        // Touching 0 and then 3 must leave the rating at 4: the last touch wins.
        touch(stars, 0);
        touch(stars, 3);
        // After 4 s the hand is hidden and the tips are gone.
        idleFor(4000);
        assertEquals(4, stars.getSelectedRate());
        assertEquals(View.INVISIBLE, stars.handView.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_tips).getVisibility());
        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        // Long.MAX_VALUE can never be passed by the clock, so the prompt never comes again.
        assertEquals(Long.MAX_VALUE, AppEvents.INSTANCE.prefs.getLong("next_star_time", 0L));
        assertEquals("https://play.google.com/store/apps/details?id=com.talsalin.blockcraft3d", nextStartedActivity().getDataString());
    }

    @Test
    public void noRatePromptBeforeTheSecondStartOrTheNextTime() {
        // Count 1 shows no prompt, while interstitialAd is still set up; count 2 with
        // next_star_time a minute ahead shows none either.
        resumeAgain(1, 0L);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertNotNull(AdManager.interstitialAd);
        resumeAgain(2, System.currentTimeMillis() + 60000L);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void eachStarBandHasItsAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        RateDialogCallback callback = new RateDialogCallback();
        // 4 stars starts an intent with no package while no store app is installed, and one aimed
        // at the store package once it is.
        callback.onResult(4);
        assertNull(nextStartedActivity().getPackage());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        callback.onResult(4);
        assertEquals("com.android.vending", nextStartedActivity().getPackage());

        // 2 stars opens a chooser around an email intent whose subject shows two filled stars of
        // five, and also sets next_star_time to Long.MAX_VALUE.
        callback.onResult(2);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[RATE] ★★☆☆☆", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Long.MAX_VALUE, AppEvents.INSTANCE.prefs.getLong("next_star_time", 0L));

        long before = System.currentTimeMillis();
        // 0 stars starts nothing and sets next_star_time one day, 86400000 ms, after the call,
        // bounded by the clock read before and after.
        callback.onResult(0);
        long next = AppEvents.INSTANCE.prefs.getLong("next_star_time", 0L);
        assertTrue(next >= before + 86400000L && next <= System.currentTimeMillis() + 86400000L);
        assertNull(nextStartedActivity());
    }
}
