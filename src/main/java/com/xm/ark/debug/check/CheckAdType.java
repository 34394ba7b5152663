package com.xm.ark.debug.check;

import com.xm.ark.adcore.ad.loader.AdVersion;

/**
 * 需要检查版本的广告 SDK：BuildConfig 类名与要求的最低版本
 */
enum CheckAdType {
    CSJ(AdVersion.CSJ),
    GDT(AdVersion.GDT),
    KuaiShou(AdVersion.KuaiShou),
    BAIDU(AdVersion.BAIDU);

    private final AdVersion adVersion;

    CheckAdType(AdVersion adVersion) {
        this.adVersion = adVersion;
    }

    String getName() {
        return adVersion.name();
    }

    String getFileName() {
        return adVersion.getBuildConfigName();
    }

    int getMinVersionCode() {
        return adVersion.getTargetCode();
    }

    String getVersion() {
        return adVersion.getTargetName();
    }
}
