package a.c.b.b.b;

import android.util.Log;

/** Stand-in for the ads SDK's logger (the SDK is not served). */
public final class a_2 {
    private static final String TAG = "Ads";

    /** Logs a warning. */
    public static void H4(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Logs an error. */
    public static void h4(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
