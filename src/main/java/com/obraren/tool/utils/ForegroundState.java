package com.obraren.tool.utils;

/**
 * Whether one of the app's activities is started (the app is in the foreground).
 */
public class ForegroundState {
    private static volatile boolean foreground;

    public static void setForeground(boolean foreground) {
        ForegroundState.foreground = foreground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
