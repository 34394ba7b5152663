package com.xm.ark.deviceActivate;

import android.text.TextUtils;

/**
 * 预判结果拿到后的黑名单包检查：装有名单中的应用时视为自然量，再交给自定义归因
 */
final class PrejudgeDispatchCallback implements BlackPkgManager.ResultCallback {

    private final DeviceActivateManager2 manager;
    private final PrejudgeNatureBean bean;

    PrejudgeDispatchCallback(DeviceActivateManager2 manager, PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            bean.isNatureChannel = true;
        }
        DeviceActivateManager2.runCustomAttribution(manager, bean);
    }
}
