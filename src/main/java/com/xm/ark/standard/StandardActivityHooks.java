package com.xm.ark.standard;

import android.app.Activity;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * 页面回到前台时的合规自检：调试模式下，隐私协议同意前就展示了页面时提示一次
 */
public class StandardActivityHooks {

    private static boolean reported = false;

    public static void onActivityResumed(Activity activity) {
        if (StandardConfig.getLevel() <= 0 || !AdSdkManager.isDebugMode()) {
            return;
        }
        if (!reported && !DeviceActivateManager.getInstance().isPrivacyAgreed()) {
            reported = true;
            new CheckStandardDialog(activity).showMessage(activity.getString(R.string.standard_check_message, activity.getClass().getName()));
        }
    }
}
