/*
 * start turns an intent into an ActivityController and steps it through create, start, postCreate,
 * resume, visible and window focus, calling print after create and again after resume. launch
 * starts the launcher intent, then keeps idling the main looper and starting the next recorded
 * intent until neither is left. print walks WindowManagerGlobal's root views, using collectTexts
 * to gather the shown, non-empty TextView texts of each, and also reports the latest dialog and
 * whether any root holds banner_container.
 */
package com.talsalin.blockcraft3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import app.ads.popup.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the system does, with Robolectric as its host: the application, then the
 * launcher activity through create, start and resume. It runs the main looper, starts each
 * activity that the app asks for, and prints what each window shows. Only the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an activity that the manifest does not declare throws,
        // as it would on a device.
        shadowOf(app).checkActivities(true);
        // The package manager's launch intent names the activity that the app declares as its
        // launcher.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each pass first idles, then starts the intent taken before that idle, so intents
        // recorded during the idle are picked up on the next pass; the loop ends only when no
        // intent waits and the looper is idle.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null || !shadowOf(Looper.getMainLooper()).isIdle(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (next != null) {
                start(next);
            }
        }
        print("after the main looper ran");
    }

    private static void start(Intent intent) throws ClassNotFoundException {
        System.out.println("starting " + intent);
        // Intents with no component are printed but not started.
        if (intent.getComponent() != null) {
            // Throws ClassNotFoundException for an unknown class, and ClassCastException from
            // asSubclass if the class is not an Activity.
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).create();
            print("created " + activity.getSimpleName());
            // postCreate(null) comes after start, as onPostCreate follows onStart; visible
            // attaches the window, and focus is then given to it.
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
            print("resumed " + activity.getSimpleName());
        }
    }

    private static void print(String when) {
        System.out.println("== " + when);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        boolean banner = false;
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            // The splash overlay root is named instead of having its texts listed.
            String shows = root == AdManager.overlayView ? "the splash overlay" : texts.toString();
            System.out.println("window " + name + ": " + shows);
            // The |= keeps the flag true once any root holds banner_container.
            banner |= root.findViewById(R.id.banner_container) != null;
        }
        // getLatestDialog may return a dismissed dialog, so isShowing decides what is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog up: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none"));
        System.out.println("banner attached: " + banner);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
