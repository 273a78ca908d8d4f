package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import a.c.b.b.a.l;

/**
 * Stand-in for the ads SDK's full-screen ad activity (the SDK is not served). It shows a plain
 * "Ad" text: the ad counts as shown when the activity is created, and as dismissed when it
 * finishes.
 */
public class AdActivity extends Activity {
    private static l pendingCallback;
    private static Runnable pendingOnShown;
    private l callback;

    /** Starts this activity from the given one to show a full-screen ad. */
    public static void show(Activity from, l callback, Runnable onShown) {
        pendingCallback = callback;
        pendingOnShown = onShown;
        from.startActivity(new Intent(from, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView ad = new TextView(this);
        ad.setText("Ad");
        setContentView(ad);
        callback = pendingCallback;
        Runnable onShown = pendingOnShown;
        pendingCallback = null;
        pendingOnShown = null;
        if (callback != null) {
            callback.c();
        }
        if (onShown != null) {
            onShown.run();
        }
    }

    @Override
    public void finish() {
        super.finish();
        l dismissed = callback;
        callback = null;
        if (dismissed != null) {
            dismissed.a();
        }
    }
}
