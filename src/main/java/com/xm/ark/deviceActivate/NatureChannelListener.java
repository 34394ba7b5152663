/*
 * Handles the package-check result for a bean given at construction. A non-empty package name
 * flags the bean as a nature channel. The bean then goes to the scene's custom attribution
 * controller when one exists, or else to onDeviceActivated with a null third argument.
 */
package com.xm.ark.deviceActivate;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Objects;

public final class NatureChannelListener implements BlackPkgManager.ResultCallback {

    public final DeviceActivateManager2.ActivateListener callback;
    public final DeviceActivateBean bean;

    @Override
    public final void onResult(String pkgName) {
        DeviceActivateManager2.ActivateListener result = this.callback;
        DeviceActivateBean bean = this.bean;
        // Throws NullPointerException when the listener was built with a null callback, before the
        // bean is flagged or sent anywhere.
        Objects.requireNonNull(result);
        if (!TextUtils.isEmpty(pkgName)) {
            bean.isNatureChannel = true;
        }
        if (AdSdkManager.getSceneParams().getCustomAttributionController() != null) {
            AdSdkManager.getSceneParams().getCustomAttributionController().requestAttribution(bean, new DeviceActivateCallback(result, bean));
        } else {
            DeviceActivateManager2.onDeviceActivated(result.manager, bean, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public NatureChannelListener(DeviceActivateManager2.ActivateListener callback,
                                 DeviceActivateBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
}
