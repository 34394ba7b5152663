package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 广告源的 appId / appKey / appSecret 配置
 */
@Keep
public class AdSourceIDConfig implements Serializable {

    public String platform;

    public String appId;

    public String appKey;

    public String appSecret;

    @Override
    public String toString() {
        return platform + " " + appId + " " + appKey + " " + appSecret;
    }
}
