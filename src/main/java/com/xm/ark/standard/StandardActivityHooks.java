package com.xm.ark.standard;

import android.app.Activity;
import android.util.Log;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * 页面回到前台时的合规自检：隐私协议同意前不应展示 SDK 以外的页面
 */
public class StandardActivityHooks {

    private static final String TAG = "StandardActivityHooks";

    public static void onActivityResumed(Activity activity) {
        if (StandardConfig.getLevel() <= 0 || !AdSdkManager.isDebugMode()) {
            return;
        }
        if (!DeviceActivateManager.getInstance().isPrivacyAgreed()) {
            Log.w(TAG, activity.getClass().getName() + " resumed before the privacy agreement");
        }
    }
}
