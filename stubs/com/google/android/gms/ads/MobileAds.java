package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's entry point (the SDK is not served): it records that it was started. */
public final class MobileAds {
    public static Context initializedWith;

    public static void initialize(Context context) {
        // Unlike the real SDK, this only records the context and starts nothing.
        initializedWith = context.getApplicationContext();
    }
}
