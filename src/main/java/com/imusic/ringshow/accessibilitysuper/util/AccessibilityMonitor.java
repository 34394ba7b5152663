package com.imusic.ringshow.accessibilitysuper.util;

import android.view.accessibility.AccessibilityEvent;

import unnamed.PermissionCallback;

/**
 * Hands the accessibility events of the app's service to the page that waits for them.
 */
public class AccessibilityMonitor {
    private static final AccessibilityMonitor INSTANCE = new AccessibilityMonitor();
    private PermissionCallback<AccessibilityEvent> listener;

    public static AccessibilityMonitor getInstance() {
        return INSTANCE;
    }

    public void setListener(PermissionCallback<AccessibilityEvent> listener) {
        this.listener = listener;
    }

    public void onEvent(AccessibilityEvent event) {
        PermissionCallback<AccessibilityEvent> current = listener;
        if (current != null) {
            current.accept(event);
        }
    }

    public void release() {
        listener = null;
    }
}
