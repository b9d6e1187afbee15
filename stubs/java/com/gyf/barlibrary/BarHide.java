// Stand-in for the ImmersionBar 2.x library, which can't be had here: sets the system bars on the window.
package com.gyf.barlibrary;

/** Stand-in for the immersion-bar library's hide modes, which can't be had here: which system bars to hide. */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
