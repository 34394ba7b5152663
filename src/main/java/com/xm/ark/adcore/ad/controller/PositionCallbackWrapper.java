package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.ConfigResultCallback;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * 拉取到的广告位配置先存入本地缓存，再回调
 */
class PositionCallbackWrapper implements ConfigResultCallback {

    private final ConfigResultCallback callback;
    private final String positionId;

    PositionCallbackWrapper(AdPositionController controller, ConfigResultCallback callback, String positionId) {
        this.callback = callback;
        this.positionId = positionId;
    }

    @Override
    public void onConfigSuccess(PositionConfigBean data) {
        AdConfigCache.savePositionConfig(positionId, data);
        if (callback != null) {
            callback.onConfigSuccess(data);
        }
    }

    @Override
    public void onConfigFailed(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onConfigFailed(errorCode, errorMessage);
        }
    }
}
