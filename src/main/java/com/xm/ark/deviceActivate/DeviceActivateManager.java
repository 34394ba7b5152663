package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class DeviceActivateManager {

    private static final String SP_NAME = StringDecoder.decode("");
    private static final String KEY_PRIVACY_AGREED = StringDecoder.decode("");
    private static final String KEY_ALLOWED_REPORT = StringDecoder.decode("");

    /**
     * 隐私同意前是否允许上报
     */
    private boolean allowedReport;
    private boolean privacyAgreed;

    private DeviceActivateManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(Utils.getApp(), SP_NAME);
        privacyAgreed = sp.getBoolean(KEY_PRIVACY_AGREED, false);
        allowedReport = sp.getBoolean(KEY_ALLOWED_REPORT, true);
    }

    private static class InstanceHolder {
        private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    }

    public static DeviceActivateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initActivate(boolean isDebug, boolean isAllowedReport) {
        allowedReport = isAllowedReport;
        new SharePrefenceUtils(Utils.getApp(), SP_NAME).putBoolean(KEY_ALLOWED_REPORT, isAllowedReport);
    }

    /**
     * 隐私同意授权成功后激活
     */
    public void activate(Activity activity) {
        savePrivacyAgreed(true);
    }

    public void cancelDeviceActivation(boolean privacyAgreed, boolean allowedReport) {
        this.allowedReport = allowedReport;
        new SharePrefenceUtils(Utils.getApp(), SP_NAME).putBoolean(KEY_ALLOWED_REPORT, allowedReport);
        savePrivacyAgreed(privacyAgreed);
    }

    private void savePrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
        new SharePrefenceUtils(Utils.getApp(), SP_NAME).putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * 隐私未同意前为审核模式
     */
    public boolean isReviewMode() {
        return !privacyAgreed;
    }

    /**
     * 隐私未同意且不允许上报时，事件先缓存
     */
    public boolean isReportingDeferred() {
        return !privacyAgreed && !allowedReport;
    }

    public boolean isAndroidIdDisabled() {
        return isReportingDeferred();
    }

    public String getDeviceId() {
        return Machine.getAndroidId(Utils.getApp());
    }
}
