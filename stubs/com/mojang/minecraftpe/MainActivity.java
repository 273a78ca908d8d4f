package com.mojang.minecraftpe;

import android.app.NativeActivity;

/**
 * Stand-in for the game host activity, which is not in this repo: a plain NativeActivity with no
 * game behind it.
 */
public class MainActivity extends NativeActivity {
}
