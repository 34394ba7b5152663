package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyActionListener;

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

    /**
     * 隐私协议弹窗的样式，0 为默认样式
     */
    public int getStyle() {
        SceneAdParams params = AdSdkManager.getSceneParams();
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    public String getDeviceId() {
        return Machine.getAndroidId(Utils.getApp());
    }

    /**
     * 本地已激活且预判渠道与已保存的活动渠道一致时，无需再处理预判结果
     */
    public boolean isActivated(PrejudgeNatureBean bean) {
        DeviceActivateManager2 manager = DeviceActivateManager2.getInstance();
        return bean != null && manager.isActivated() && TextUtils.equals(bean.activityChannel, manager.getActivityChannel());
    }

    /**
     * 弹出隐私协议：同意时记下授权，拒绝时通知来源 1（拒绝按钮）
     */
    public void showPrivacyAgreement(AppCompatActivity activity, PrivacyActionListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_title)
                .setMessage(R.string.privacy_agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> {
                    activate(activity);
                    listener.onAccept();
                })
                .setNegativeButton(R.string.privacy_agreement_disagree, (dialog, which) -> listener.onReject(1))
                .show();
    }
}
