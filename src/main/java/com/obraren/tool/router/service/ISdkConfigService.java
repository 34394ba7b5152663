package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISdkConfigService extends IProvider {

    String getBuglyAppId();

    String getUmengAppKey();

    String getUmengPushSecret();
}
