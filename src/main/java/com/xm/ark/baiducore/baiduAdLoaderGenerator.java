/*
 * Factory that turns an ad position's config into a Baidu ad loader. createLoader first compares
 * the platform's source type with a decoded constant, ignoring case, and returns null on a
 * mismatch. It then requires an exact match against a decoded constant before it picks a loader
 * class by the position's numeric ad type. Every loader is built from the same six arguments the
 * caller passed in. An unknown ad type, a missed exact match or a missing position item all end in
 * null, so callers must handle a null loader.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaiduAdLoaderType7;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduFeedAdLoader2;
import unnamed.BaiduFeedAdLoader3;
import unnamed.BaiduFeedAdLoader4;
import unnamed.BaiduFeedAdWorker;
import unnamed.BaiduExpressAdLoader;
import unnamed.BaiduNativeAdLoader;
import unnamed.BaiduRewardVideoWorker;
import unnamed.BaiduSplashAdapter;
import unnamed.BaiduInterstitialLoader;
import unnamed.FullVideoAdLoader;
import unnamed.FullScreenVideoLoader;
import unnamed.LogBuilder;

/**
 * 根据广告类型创建百度广告加载器
 */
public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        StringDecoder.decode("");
    }

    /**
     * Returns a new loader on each call; nothing is cached between requests.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        String exactSourceType = "";
        // A null platform config becomes an empty source type, so the comparison below never
        // dereferences null.
        String sourceType = adPlatformConfig != null ? adPlatformConfig.getSourceType() : "";
        if (positionConfigItem != null) {
            positionConfigItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdLoader adLoader = null;
        // Configs from any other platform get null at once, before the ad type is read.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (67108864L > LogBuilder.getTime("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // Without a config, exactSourceType keeps its empty initial value.
        if (adPlatformConfig != null) {
            exactSourceType = adPlatformConfig.getSourceType();
        }
        // A missing position item gives -1, which matches no case, so the loader stays null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // 平台类型需完全一致才创建加载器
        if (exactSourceType.equals(StringDecoder.decode(""))) {
            // Ad types 2 to 14 each map to exactly one loader class. For example, adType 6 builds
            // a BaiduRewardVideoWorker, and baiduSource.isVideoAd also counts type 6 as video.
            // Types below 2, including 0 and -1, and types above 14 reach default.
            switch (adType) {
                case 2:
                    adLoader = new BaiduSplashAdapter(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 3:
                    adLoader = new BaiduFeedAdWorker(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 5:
                    adLoader = new BaiduNativeAdLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 6:
                    adLoader = new BaiduRewardVideoWorker(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 7:
                    adLoader = new BaiduAdLoaderType7(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 8:
                    adLoader = new BaiduFeedAdLoader4(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 9:
                    adLoader = new BaiduExpressAdLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 10:
                    adLoader = new BaiduInterstitialLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 11:
                    adLoader = new FullVideoAdLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 12:
                    adLoader = new BaiduFeedAdLoader2(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAdLoader3(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 14:
                    adLoader = new FullScreenVideoLoader(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
                    break;
                default:
                    break;
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Both branches only decode constants or read the class name and throw the results away,
        // so neither changes the loader that is returned.
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Null when the exact source check failed or the ad type has no case; otherwise a freshly
        // built loader.
        return adLoader;
    }
}
