package com.talsalin.blockcraft3d;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric has no shadow for NativeActivity. The real NativeActivity.onCreate casts
 * getClassLoader() to dalvik.system.BaseDexClassLoader to find the .so, which throws a
 * ClassCastException in the Robolectric sandbox. This shadow skips the native-library loading
 * and runs only Activity.onCreate. The other lifecycle methods call native stubs (no-ops).
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    /**
     * Robolectric injects the activity this shadow stands for; the reflector below needs it to
     * reach the real code.
     */
    @RealObject private NativeActivity realNativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        // @Direct runs the body of Activity.onCreate itself, not the shadowed method, so the call
        // does not loop back into this shadow.
        reflector(ActivityReflector.class, realNativeActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
