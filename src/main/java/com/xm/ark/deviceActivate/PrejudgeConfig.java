package com.xm.ark.deviceActivate;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 自然量预判的开关与限制：受限期间走预判接口，拿到非自然量的预判结果后解除限制
 */
class PrejudgeConfig {

    private static volatile PrejudgeConfig instance;

    private final SharePrefenceUtils preferences;
    private boolean limited;

    private PrejudgeConfig() {
        preferences = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        limited = preferences.getBoolean(StringDecoder.decode(""), true);
    }

    static PrejudgeConfig getInstance() {
        if (instance == null) {
            synchronized (PrejudgeConfig.class) {
                if (instance == null) {
                    instance = new PrejudgeConfig();
                }
            }
        }
        return instance;
    }

    boolean isLimited() {
        return limited;
    }

    void updateLimit(boolean limited, boolean save) {
        this.limited = limited;
        if (save) {
            preferences.putBoolean(StringDecoder.decode(""), limited);
        }
    }

    boolean isPrejudgeEnabled() {
        return limited;
    }
}
