package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK 配置模块服务
 */
public interface ISdkConfigService extends IModuleService {

    void requestConfig(Context context, IConfigCallback callback);

    void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener);

    int getAdClickTimes(Context context);

    int getAdShowTimes(Context context);

    String getCity();

    /**
     * 配置请求结果回调
     */
    interface IConfigCallback {
    }
}
