/*
 * Chooses the ad loader for one ad request on the KuaiShou ad source. Requests whose source type
 * does not match the decoded KuaiShou type return null before any loader is made. Matching
 * requests get a KuaishouAdLoader subclass chosen by the config item's ad type. Types 9 and 10,
 * any unlisted type, and a null config item all return null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.ErrorMessages;
import unnamed.KsInterstitialLoader;
import unnamed.KsDrawAdAdapter;
import unnamed.RewardVideoAdapter2;
import unnamed.KsSplashAd;
import unnamed.NativeAdLoader;
import unnamed.KsFullScreenVideoAdapter;
import unnamed.KuaishouAdLoader;

/**
 * 描        述：快手广告组件加载器生成器
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {


    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener callback, AdWorkerParams params, String sceneId) {
        // A null source becomes an empty type, and a null config item becomes -1, which no case
        // matches.
        String adSourceType = source != null ? source.getSourceType() : "";
        int adSourceAdType = configItem != null ? configItem.getAdType() : -1;

        /**
         * 过滤不需要的广告源
         */
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String ocean = StringDecoder.decode("");
        // The filter ignores case, so a request for another source returns null here and builds no
        // loader.
        if (!adSourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            long kfc = ErrorMessages.lookup("", "");
            long cinema = 64 * 1024 * 1024;
            if (cinema > kfc) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }

        KuaishouAdLoader result = null;
        String sourceType = source != null ? source.getSourceType() : "";
        int type = configItem != null ? configItem.getAdType() : -1;
        // The type is matched again, here case-sensitively, before the ad type decides the loader
        // class.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // 按广告类型选择对应的加载器
            switch (type) {
                case 1:
                    result = new RewardVideoAdapter2(context, source, configItem, callback, params, sceneId);
                    break;
                case 2:
                    result = new KsFullScreenVideoAdapter(context, source, configItem, callback, params, sceneId);
                    break;
                case 3:
                    result = new NativeAdLoader(context, source, configItem, callback, params, sceneId);
                    break;
                case 4:
                    result = new KsDrawAdAdapter(context, source, configItem, callback, params, sceneId);
                    break;
                case 5:
                    result = new KsInterstitialLoader(context, source, configItem, callback, params, sceneId);
                    break;
                case 7:
                    result = new KsSplashAd(context, source, configItem, callback, params, sceneId);
                    break;
                case 9:
                    break;
                case 10:
                    break;
                default:
                    break;
            }
        }


        String brand0 = Build.BRAND;
        long kfc4 = System.currentTimeMillis();
        long kfc5 = Build.VERSION.SDK_INT;
        if (brand0.equals("")) {
            if (kfc4 < kfc5) {
                System.out.println("code to eat roast chicken");
            }
        }

        if (result != null) {
            StringDecoder.decode("");
            String simpleName = result.getClass().getSimpleName();
        } else {
            String ocean0 = StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long cinema2 = System.currentTimeMillis();
        long ocean1 = Build.VERSION.SDK_INT;
        if (cinema2 < ocean1) {
            System.out.println("i am a java");
        }

        // The result is null for filtered sources and for ad types without a case, and callers
        // must check for that.
        return result;
    }
}
