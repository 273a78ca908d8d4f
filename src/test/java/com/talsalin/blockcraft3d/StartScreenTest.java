/*
 * Tests MainActivity's start screen under Robolectric: a start message from remote config shown as
 * a dialog whose button starts a primary intent URI or, when that cannot start, a backup one; a
 * malformed message that leads to the interstitial ad flow instead; a "targetActivity" extra that
 * opens that activity in place of the flow; and immersive full-screen flags. Each test publishes
 * its config, starts MainActivity through startMain, then inspects dialogs, started activities and
 * AdManager's static state.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.popup.AdManager;

import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends AppTest {
    /**
     * The component is the stub AdActivity, so a successful start shows up as a started activity
     * with that class name.
     */
    private static final String PRIMARY = "intent:#Intent;component=com.talsalin.blockcraft3d/com.google.android.gms.ads.AdActivity;end";
    /**
     * The leading dot makes the class relative to the package com.talsalin.blockcraft3d, so this
     * resolves to MainActivity.
     */
    private static final String BACKUP = "intent:#Intent;component=com.talsalin.blockcraft3d/.MainActivity;end";

    /**
     * buttonName is spliced into the JSON unquoted, so callers pass "\"Open\"" for a string or
     * "null" for a JSON null, covering both a named button and a missing one with this one helper.
     */
    private AlertDialog startMessage(String buttonName, String primary) throws Exception {
        publish("{\"startMessage\": {\"titleStr\": \"News\", \"messageStr\": \"A new map\", \"buttonNameStr\": "
                + buttonName + ", \"primaryIntentStr\": \"" + primary + "\", \"backupIntentStr\": \"" + BACKUP + "\"}}");
        startMain(new Intent());
        // Yields null when no dialog was shown, so a test then fails at its first use of the
        // dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startMessageShowsAndItsButtonStartsThePrimaryIntent() throws Exception {
        AlertDialog dialog = startMessage("\"Open\"", PRIMARY);
        assertTrue(dialog.isShowing());
        assertEquals("News", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("A new map", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Open", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // While the message is up, the ad overlay view is not attached to any parent.
        assertNull(AdManager.overlayView.getParent());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AdActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startMessageWithoutButtonNameHasOkAndNoCancel() throws Exception {
        AlertDialog dialog = startMessage("null", PRIMARY);
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void backupIntentStartsWhenThePrimaryCannot() throws Exception {
        // An https URL that nothing in the sandbox can open fails to start, so the backup intent's
        // MainActivity is the one expected.
        AlertDialog dialog = startMessage("\"Open\"", "https://example.com/no-browser-here");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malformedStartMessageStartsTheInterstitialFlow() throws Exception {
        // The value is a JSON string holding broken JSON; the config stub keeps it as the text
        // "{not json", which the activity cannot parse, so no dialog shows.
        publish("{\"startMessage\": \"{not json\"}");
        MainActivity activity = startMain(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(AdManager.interstitialAd);
        // A nonzero show time means the interstitial was shown, not only loaded.
        assertTrue(AdManager.lastShownTime > 0);
    }

    @Test
    public void targetActivityExtraOpensThatActivityInstead() throws Exception {
        Intent intent = new Intent().putExtra("targetActivity", AdActivity.class.getName());
        MainActivity activity = startMain(intent);
        assertEquals(AdActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The extra is consumed: after the launch it is gone from the activity's intent.
        assertFalse(activity.getIntent().hasExtra("targetActivity"));
        assertNull(AdManager.interstitialAd);

        // A class name with no matching activity starts nothing, and the activity falls back to
        // loading the interstitial.
        activity.onNewIntent(new Intent().putExtra("targetActivity", "com.talsalin.blockcraft3d.Missing"));
        assertNull(nextStartedActivity());
        assertNotNull(AdManager.interstitialAd);
    }

    @Test
    public void windowIsFullScreenOnCreateAndOnEachFocusChange() {
        MainActivity activity = startMain(new Intent());
        View decor = activity.getWindow().getDecorView();
        int immersive = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with the three flags checks only those bits; other visibility bits may also be
        // set.
        assertEquals(immersive, decor.getSystemUiVisibility() & immersive);

        // Both the UI flags and FLAG_FULLSCREEN are cleared first, so the checks below prove
        // onWindowFocusChanged(true) restores them rather than their lasting from onCreate.
        decor.setSystemUiVisibility(0);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.onWindowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
