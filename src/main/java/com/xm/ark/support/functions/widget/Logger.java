/*
 * Debug logging helpers; each method only calls AdSdkManager.isDebugMode() and returns.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdSdkManager;

class Logger {

    static void logEvent(String tag, String msg) {
        AdSdkManager.isDebugMode();
    }

    static void logError(String tag, String msg) {
        AdSdkManager.isDebugMode();
    }
}
