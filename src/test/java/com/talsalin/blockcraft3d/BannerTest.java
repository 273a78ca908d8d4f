/*
 * Checks the banner window that MainActivity attaches. With a published banner id, its close
 * button shows, and the object read through k.i records pause, resume and destroy as the activity
 * goes through them; after destroy the window and its remove_ad_start_time listener are gone. With
 * no published id, the close button stays gone and k.i is null. The last two tests show the banner
 * hiding and reappearing as remove_ad_start_time changes, and not being attached at all when ads
 * are removed before start.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import a.c.b.b.a.i_2;
import a.c.b.b.g.a.eo;

import app.config.AppEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppTest {

    /**
     * Takes the first child of the banner_container frame and casts it to i_2; the cast throws if
     * another view comes first.
     */
    private static i_2 adView(View banner) {
        return (i_2) ((FrameLayout) banner.findViewById(R.id.banner_container)).getChildAt(0);
    }

    @Test
    public void bannerLoadsOnTopAndFollowsTheActivity() throws Exception {
        // Published before the activity is built, so the banner reads this id when it starts.
        publish("{\"bannerId\": \"ca-app-pub-1111111111111111/2222222222\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        View banner = bannerWindow(controller.get());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.close_btn).getVisibility());
        eo ad = adView(banner).k.i;

        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
        // The idle after destroy lets queued teardown run before the window and the listener list
        // are checked.
        controller.pause().stop().destroy();
        idle();
        assertTrue(ad.destroyed);
        assertNull(bannerWindow(controller.get()));
        assertTrue(AppEvents.INSTANCE.listenersByKey.get("remove_ad_start_time").isEmpty());
    }

    @Test
    public void failedLoadKeepsTheCloseButtonHidden() {
        View banner = bannerWindow(startMain(new Intent()));
        assertEquals(View.GONE, banner.findViewById(R.id.close_btn).getVisibility());
        // Without a published id, k.i stays null.
        assertNull(adView(banner).k.i);
    }

    @Test
    public void bannerHidesWhileAdsAreRemoved() {
        View banner = bannerWindow(startMain(new Intent()));
        // There is no idle between the commit and the check, so the visibility must already follow
        // the new value when commit returns.
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", System.currentTimeMillis()).commit();
        assertEquals(View.GONE, banner.getVisibility());
        // A start time of 0 counts as no removal, so the banner shows again.
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", 0L).commit();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void noBannerWhileAdsAreRemoved() {
        // Written before the activity starts, so MainActivity must skip attaching the banner
        // window instead of hiding it.
        AppEvents.INSTANCE.prefs.edit().putLong("remove_ad_start_time", System.currentTimeMillis()).commit();
        assertNull(bannerWindow(startMain(new Intent())));
    }
}
