package com.xm.ark.deviceActivate;

/**
 * 设备的激活状态
 */
public class ActivateStatusManager {

    private static final ActivateStatusManager INSTANCE = new ActivateStatusManager();

    public static ActivateStatusManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设备是否已激活过（本地记录）
     */
    public boolean isActivated() {
        return DeviceActivateManager2.getInstance().isActivated();
    }
}
