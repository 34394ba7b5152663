package com.quavafen.callshow.application.part;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.router.service.ISdkConfigService;

@Route(path = "/app/sdkconfig")
public class SdkConfigProvider implements ISdkConfigService {
    @Override
    public void init(Context context) {

    }

    private BucketConfig config() {
        return AppContextHolder.getInstance().getParams();
    }

    /**
     * The app configures no Bugly app id (BucketConfig holds none)
     */
    @Override
    public String getBuglyAppId() {
        return "";
    }

    @Override
    public String getUmengAppKey() {
        return config().getUmengKey();
    }

    @Override
    public String getUmengPushSecret() {
        return config().getPushKey();
    }
}
