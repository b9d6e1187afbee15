/*
 * Hides system bars on a window: one method sets system UI flags on the decor view, the other sets
 * the window's fullscreen flag.
 */
package com.sy.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full screen and hidden navigation bar for splash, login and video screens.
 */
public class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static void hideNavigationBar(Window window) {
        View decorView = window.getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the navigation bar only briefly, and the LAYOUT flags
        // lay content out as if the bar were hidden, so it does not jump when the bar appears.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void forceFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
