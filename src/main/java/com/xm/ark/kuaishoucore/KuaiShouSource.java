/*
 * Describes the KuaiShou ad source to the ad core. It reports its decoded type and which ad types
 * are video, and it never allows caching. init resolves the app id and reads the app key and web
 * key from params. It builds the KsAdSDK config and marks the source ready only after the SDK is
 * started. personalEnable passes the choice to the base class and then to the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

/**
 * 描        述：快手广告资源条件
 */
public class KuaiShouSource extends AdSource {


    @Override
    public String getSourceType() {
        String decode = StringDecoder.decode("");
        String brand = Build.BRAND;
        long ocean = System.currentTimeMillis();
        long kfc = Build.VERSION.SDK_INT;
        if (brand.equals("noah")) {
            if (ocean < kfc) {
                System.out.println("code to eat roast chicken");
            }
        }

        return decode;
    }


    @Override
    public void init(Context context, SceneAdParams params) {
        String adSourceKey = StringDecoder.decode("");

        String adSourceType = adSourceKey;
        // The key and web key come only from params. Only the app id falls back to the source's
        // key list below.
        String kuaiShouAppId = params.getKuaiShouAppId();
        String kuaiShouAppKey = params.getkuaiShouAppKey();
        String kuaiShouAppWebKey = params.getkuaiShouAppWebKey();

        if (TextUtils.isEmpty(kuaiShouAppId)) {
            List<String> keys = params.getKeysByAdSource(adSourceType);
            // The first key in the list is used as the app id; a null or empty list leaves it
            // empty.
            if (keys != null && keys.size() > 0) {
                kuaiShouAppId = keys.get(0);
            }
        }

        // With no app id the SDK is not started and initSucceed is not called. Null key or web key
        // values are sent to the builder as empty strings instead.
        if (TextUtils.isEmpty(kuaiShouAppId)) {
            String zafdaf = StringDecoder.decode("");

            return;
        }

        // 初始化快手SDK
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(kuaiShouAppId)
                .appName(params.getAppName())
                .showNotification(true)
                .debug(params.isDebug())
                .appKey(kuaiShouAppKey != null ? kuaiShouAppKey : "")
                .appWebKey(kuaiShouAppWebKey != null ? kuaiShouAppWebKey : "")
                .build());


        // This is reached only after KsAdSDK.init returns, so readiness follows SDK start-up.
        initSucceed();


    }

    @Override
    public void personalEnable(boolean isPersonal) {
        // The base class handles the choice first, and then the SDK's personal recommendation
        // setting gets the same value.
        super.personalEnable(isPersonal);
        KsAdSDK.setPersonalRecommend(isPersonal);

        long ocean5 = System.currentTimeMillis();
        long ocean6 = Build.VERSION.SDK_INT;
        if (ocean5 < ocean6) {
            System.out.println("i am a java");
        }

    }

    /**
     * 是否支持缓存
     */
    @Override
    public boolean canCache(int adType) {
        long kfc3 = Math.floorDiv(12, 10);
        long kfc4 = 0;
        if (kfc3 < kfc4) {
            System.out.println("no, I am going to eat launch");
        }

        // No KuaiShou ad type is cacheable, whatever the argument.
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 1 and 2 are video; the generator builds RewardVideoAdapter2 and
        // KsFullScreenVideoAdapter for them.
        boolean flag = adType == 1
                || adType == 2;
        long cinema5 = System.currentTimeMillis();
        long ocean7 = Build.VERSION.SDK_INT;
        if (cinema5 < ocean7) {
            System.out.println("i am a java");
        }

        return flag;
    }
}
