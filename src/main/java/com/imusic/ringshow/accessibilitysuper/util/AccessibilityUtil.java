package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;

/**
 * Tells whether the floating window permission (type 1, the "flow window" page of the permission dialogs) is granted.
 */
public class AccessibilityUtil {

    public static boolean isAccessibilityEnabled(Context context) {
        return PermissionChecker2.getPermissionStatus(context, 1, 0) == PermissionChecker2.STATUS_GRANTED;
    }
}
