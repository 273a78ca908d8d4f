/*
 * Opens the private configurations preferences from the application context and fans out each
 * change to listeners kept per key. Subclasses read and write prefs. The listener registered in
 * the constructor looks up the wildcard list and then the changed key's list in listenersByKey,
 * and calls each listener with the key name.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsalin.blockcraft3d.MApplication;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class EventDispatcher {
    public final SharedPreferences prefs;
    public final HashMap<String, List<AdEventListener>> listenersByKey;
    /**
     * Held in a field because SharedPreferences keeps registered change listeners only weakly;
     * without this strong reference the listener could be garbage-collected and notifications
     * would stop.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public EventDispatcher() {
        this.prefs = MApplication.getContext().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        this.listenersByKey = new HashMap<>();
        this.changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
            public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // listeners registered under "__ALL__" hear every key, then the key's own listeners
                List<AdEventListener> allListeners = listenersByKey.get("__ALL__");
                if (allListeners != null) {
                    for (AdEventListener listener : allListeners) {
                        listener.onKeyChanged(key);
                    }
                }
                // A key literally named __ALL__ reaches its listeners twice, once from each
                // lookup.
                List<AdEventListener> keyListeners = listenersByKey.get(key);
                if (keyListeners != null) {
                    for (AdEventListener listener : keyListeners) {
                        listener.onKeyChanged(key);
                    }
                }
            }
        };
        this.prefs.registerOnSharedPreferenceChangeListener(this.changeListener);
    }
}
