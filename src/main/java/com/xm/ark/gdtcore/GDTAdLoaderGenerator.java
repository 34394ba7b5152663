/*
 * Chooses the ad loader for one ad request on the GDT ad source. createLoader first drops any
 * request whose source type does not match the decoded GDT type and returns null. It then picks a
 * BiddingAdLoader2 subclass by the config item's ad type. Each loader gets the same context,
 * source, config, listener, params and scene id. Ad types with no case, and a null config item,
 * give a null loader.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BiddingAdLoader2;
import unnamed.ErrorMessages;
import unnamed.GdtNativeAdLoader;
import unnamed.GdtNativeAdWrapper;
import unnamed.GdtRewardVideoAd;
import unnamed.GdtRewardVideoAdapter;
import unnamed.GdtTypeTenLoader;
import unnamed.InterstitialAdWrapper;
import unnamed.RewardVideoAdapter;
import unnamed.SplashAdLoader;

/**
 * 描        述：广点通广告组件加载器生成器
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {


    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener callback, AdWorkerParams params, String sceneId) {
        // A null source becomes an empty type, and a null config item becomes ad type -1; both are
        // read again below.
        String adSourceType = source != null ? source.getSourceType() : "";
        int adSourceAdType = configItem != null ? configItem.getAdType() : -1;

        /**
         * 过滤不需要的广告源
         */
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String ocean = StringDecoder.decode("");
        // The filter compares without regard to case, so only requests already aimed at this
        // source get past this point; all others return null before any loader is built.
        if (!adSourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            long kfc = ErrorMessages.lookup("", "");
            long cinema = 64 * 1024 * 1024;
            if (cinema > kfc) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // This stays null unless the type check and the switch below both pick a loader, and it is
        // returned as is.
        BiddingAdLoader2 result = null;
        String sourceType = source != null ? source.getSourceType() : "";
        int type = configItem != null ? configItem.getAdType() : -1;
        // This second match against the decoded type is case-sensitive, and only if it holds is
        // the ad type looked up.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // 按广告类型选择对应的加载器
            switch (type) {
                case 3:
                    result = new GdtNativeAdLoader(context, source, configItem, callback, params, sceneId);
                    break;
                case 6:
                    result = new GdtRewardVideoAdapter(context, source, configItem, callback, params, sceneId);
                    break;
                case 7:
                    result = new GdtNativeAdWrapper(context, source, configItem, callback, params, sceneId);
                    break;
                case 8:
                    result = new SplashAdLoader(context, source, configItem, callback, params, sceneId);
                    break;
                case 9:
                    result = new InterstitialAdWrapper(context, source, configItem, callback, params, sceneId);
                    break;
                case 10:
                    result = new GdtTypeTenLoader(context, source, configItem, callback, params, sceneId);
                    break;
                case 11:
                    result = new InterstitialAdWrapper(context, source, configItem, callback, params, sceneId);
                    break;
                case 12:
                    result = new InterstitialAdWrapper(context, source, configItem, callback, params, sceneId);
                    break;
                case 13:
                    result = new RewardVideoAdapter(context, source, configItem, callback, params, sceneId);
                    break;
                case 22:
                    result = new GdtRewardVideoAd(context, source, configItem, callback, params, sceneId);
                    break;
                case 23:
                    result = new GdtRewardVideoAd(context, source, configItem, callback, params, sceneId);
                    break;
                default:
                    break;
            }
        }


        long ocean0 = System.currentTimeMillis();
        long cinema0 = 64 * 1024 * 1024;
        if (cinema0 > ocean0) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (result != null) {
            StringDecoder.decode("");
            String simpleName = result.getClass().getSimpleName();
        } else {
            String kfc0 = StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long kfc1 = System.currentTimeMillis();
        long ocean1 = 64 * 1024 * 1024;
        if (ocean1 > kfc1) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Callers must handle null here, both for a filtered source and for an ad type with no
        // loader.
        return result;
    }
}
