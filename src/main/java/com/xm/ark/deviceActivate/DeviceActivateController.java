package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.xm.ark.privacyAgreement.PrivacyActionListener;

/**
 * 激活结果与协议同意后的激活
 */
public class DeviceActivateController {

    private static final DeviceActivateController INSTANCE = new DeviceActivateController();

    public static DeviceActivateController getInstance() {
        return INSTANCE;
    }

    /**
     * 用户重新同意协议：记下授权并激活，再通知页面
     */
    public void handleAgreement(Activity activity, PrivacyActionListener listener) {
        DeviceActivateManager.getInstance().activate(activity);
        if (listener != null) {
            listener.onAccept();
        }
    }

    /**
     * 本次运行是否已拿到激活接口的结果
     */
    public boolean hasActivateResult() {
        return DeviceActivateManager2.getInstance().activateBean != null;
    }
}
