package com.xm.ark.deviceActivate;

import com.tencent.mmkv.MMKV;

import unnamed.DeviceFlags;

/**
 * 预判配置：被限制时不发预判请求，改走激活接口；限制状态保存在本地
 */
public class PrejudgeConfig {

    private static final String STORE_ID = "prejudge_config";

    private static final String KEY_LIMITED = "limited";

    private static volatile PrejudgeConfig instance;

    private volatile boolean limited;

    public static PrejudgeConfig getInstance() {
        if (instance == null) {
            synchronized (PrejudgeConfig.class) {
                if (instance == null) {
                    instance = new PrejudgeConfig();
                }
            }
        }
        return instance;
    }

    private PrejudgeConfig() {
        limited = DeviceFlags.getMmkv(STORE_ID).decodeBool(KEY_LIMITED, false);
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isPrejudgeEnabled() {
        return !limited;
    }

    /**
     * @param limited 是否限制
     * @param save    是否保存到本地
     */
    public void updateLimit(boolean limited, boolean save) {
        this.limited = limited;
        if (save) {
            MMKV mmkv = DeviceFlags.getMmkv(STORE_ID);
            mmkv.encode(KEY_LIMITED, limited);
        }
    }
}
