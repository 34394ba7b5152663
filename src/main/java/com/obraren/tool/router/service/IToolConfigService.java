package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IToolConfigService extends IProvider {

    String getPrdId();

    int getNetMode();

    String getHostUrl();

    String getReleaseUrl();

    String getAppKey();

    String getAppSecret();

    String getDeviceId();

    String getChannel();

    String getDefaultChannel();

    String getSdkVersion();

    String getOaid();

    String getDefaultNetValue();

    String getAlternateNetValue();
}
