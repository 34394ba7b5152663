package com.xm.ark.deviceActivate;

import android.text.TextUtils;

/**
 * 为预判发起的激活结果拿到后的黑名单包检查：装有名单中的应用时视为自然量
 */
final class ActivatePrejudgeCallback implements BlackPkgManager.ResultCallback {

    private final DeviceActivateManager2 manager;
    private final DeviceActivateBean bean;

    ActivatePrejudgeCallback(DeviceActivateManager2 manager, DeviceActivateBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            bean.isNatureChannel = true;
        }
        DeviceActivateManager2.onActivateFinished(manager, bean, null);
    }
}
