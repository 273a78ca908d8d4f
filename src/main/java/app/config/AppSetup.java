package app.config;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's start-up helper: it starts the ads SDK, fetches and activates remote config, and gives
 * the interstitial's unit id.
 */
public final class AppSetup {
    public static void startAds(Context context) {
        MobileAds.initialize(context);
    }

    public static void fetchRemoteConfig() {
        // The result reaches only FetchResultLogger. interstitialId reads whatever values are
        // active when it is called.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(FetchResultLogger.INSTANCE);
    }

    /** The remote config "interstitialId", or a placeholder unit id when it is empty. */
    public static String interstitialId() {
        String id = FirebaseRemoteConfig.getInstance().getString("interstitialId");
        // Only an empty string falls back. Any other value, even a blank one, is returned
        // unchanged.
        return id.length() == 0 ? "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" : id;
    }
}
