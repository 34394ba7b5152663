package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per permission key, whether the user has turned the permission on by hand.
 */
public class AccessibilityHelper {
    private static volatile AccessibilityHelper instance;
    private final SharedPreferences preferences;

    private AccessibilityHelper(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("accessibility_permission", Context.MODE_PRIVATE);
    }

    public static AccessibilityHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AccessibilityHelper.class) {
                if (instance == null) {
                    instance = new AccessibilityHelper(context);
                }
            }
        }
        return instance;
    }

    public void setEnabled(String key, boolean enabled) {
        preferences.edit().putBoolean(key, enabled).apply();
    }
}
