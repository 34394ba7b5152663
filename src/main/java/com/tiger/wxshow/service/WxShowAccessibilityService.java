package com.tiger.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityMonitor;

/**
 * The app's accessibility service: hands the window events on to the page that waits for them.
 */
public class WxShowAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityMonitor.getInstance().onEvent(event);
    }

    @Override
    public void onInterrupt() {
    }
}
