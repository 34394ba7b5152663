/*
 * Links the installed-package check to device activation. When BlackPkgManager reports a package,
 * a non-empty name sets isNatureChannel on the object returned by
 * DeviceActivateManager2.access$12000 for the listener's manager. That object then goes to the
 * scene's custom attribution controller when one is configured, or else straight to
 * DeviceActivateManager2.onDeviceActivated.
 */
package com.xm.ark.deviceActivate;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Objects;

public final class AttributionResultListener implements BlackPkgManager.ResultCallback {

    /**
     * Supplies the manager whose data is flagged and activated. It must be non-null when onResult
     * runs, or requireNonNull throws before any flag is set.
     */
    public final DeviceActivateManager2.AttributionListener callback;

    @Override
    public final void onResult(String pkgName) {
        DeviceActivateManager2.AttributionListener activateListener = this.callback;
        Objects.requireNonNull(activateListener);
        if (!TextUtils.isEmpty(pkgName)) {
            DeviceActivateManager2.access$12000(activateListener.manager).isNatureChannel = true;
        }
        if (AdSdkManager.getSceneParams().getCustomAttributionController() != null) {
            AdSdkManager.getSceneParams().getCustomAttributionController().requestAttribution(DeviceActivateManager2.access$12000(activateListener.manager),
                    new AttributionCallback(activateListener));
        } else {
            DeviceActivateManager2 manager = activateListener.manager;
            DeviceActivateManager2.onDeviceActivated(manager, DeviceActivateManager2.access$12000(manager), null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AttributionResultListener(DeviceActivateManager2.AttributionListener attributionListener) {
        this.callback = attributionListener;
    }
}
