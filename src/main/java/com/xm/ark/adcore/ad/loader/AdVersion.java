package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 各广告Module，及其 BuildConfig 类名
 */
public enum AdVersion {

    CSJ(StringDecoder.decode("")),
    GDT(StringDecoder.decode("")),
    KuaiShou(StringDecoder.decode("")),
    MOBVISTA(StringDecoder.decode("")),
    AdTalk(StringDecoder.decode("")),
    BAIDU(StringDecoder.decode("")),
    HongYi(StringDecoder.decode("")),
    OneWay(StringDecoder.decode("")),
    Plb(StringDecoder.decode("")),
    Sigmob(StringDecoder.decode("")),
    TongWan(StringDecoder.decode("")),
    Tuia(StringDecoder.decode("")),
    TuiaFox(StringDecoder.decode("")),
    Vloveplay(StringDecoder.decode("")),
    WangMai(StringDecoder.decode("")),
    YiXuan(StringDecoder.decode("")),
    MUSTANG(StringDecoder.decode("")),
    CSJMediation(StringDecoder.decode("")),
    TopOn(StringDecoder.decode("")),
    Bingomobi(StringDecoder.decode("")),
    Inmobi(StringDecoder.decode("")),
    MobTech(StringDecoder.decode("")),
    Qiooh(StringDecoder.decode("")),
    OPPO(StringDecoder.decode("")),
    VIVO(StringDecoder.decode(""));

    private final String buildConfigName;

    // 要求的最低 SDK 版本，未配置时为 0
    private int targetCode;
    private String targetName;

    AdVersion(String buildConfigName) {
        this.buildConfigName = buildConfigName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
