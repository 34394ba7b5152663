package com.rn.io.utils;

import android.app.Activity;
import android.net.Uri;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 首次授权后上报拉起本应用的来源
 */
public class ReferrerTracker {

    private static final String KEY_REPORTED = "referrer_reported";

    public static void trackReferrer(Activity activity) {
        if (MmkvUtils.getBoolean(KEY_REPORTED, false)) {
            return;
        }
        Uri referrer = activity.getReferrer();
        AnalyticsUtils.reportEvent("launch_referrer", referrer == null ? "" : referrer.toString());
        MmkvUtils.putBoolean(KEY_REPORTED, true);
    }
}
