/*
 * Turns an ad source and a position config item into a concrete loader for this ad network.
 * createLoader first compares the source type with a decoded identifier and returns null when they
 * differ. Otherwise it reads the position's numeric ad type and builds one loader class per type.
 * Every loader gets the same six constructor arguments, so all of them share one construction
 * contract. An ad type missing from the switch, or a null position, leaves the result null, so
 * callers must be ready for a null loader.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.FullScreenVideoAd2;
import unnamed.TtFullScreenVideoAdapter;
import unnamed.AdWorkerBase;
import unnamed.FullScreenVideoAdapter;
import unnamed.NativeExpressAdWorker;
import unnamed.CsjSplashAdWorker;
import unnamed.DrawFeedAdWorker;
import unnamed.BaseAdLoader;
import unnamed.RewardVideoAdWorker;
import unnamed.InterstitialAdWorker;
import unnamed.ExpressDrawAdapter;
import unnamed.TtBiddingAdLoader;
import unnamed.RewardVideoAd2;
import unnamed.VideoAdWorker;
import unnamed.TtNativeAdWorker;
import unnamed.SplashAdLoader2;
import unnamed.FallbackRewardVideoWorker;
import unnamed.FullScreenVideoSource;

/**
 * @brief 穿山甲ad生成器
 *
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    /**
     * The result is null in three cases: the source does not belong to this network, the position
     * is null, or the ad type has no case. Otherwise it is a new loader instance on every call,
     * with nothing cached between calls.
     */
    @Override
    public AdLoader createLoader(Context context, final AdSource source,
                                 PositionConfigBean.PositionConfigItem pi, IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String algorithmAdPositionKey) {
        // A null source becomes an empty name instead of throwing. It then goes to the gate below
        // like any other name.
        String sourceName = source != null ? source.getSourceType() : "";

        if (pi != null) {
            pi.getAdType();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // This gate ignores case, but the later check on sourceType uses plain equals. A name that
        // differs only in letter case passes here yet still ends with a null loader.
        if (!sourceName.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A null return tells the caller that this generator does not handle the given source.
            return null;
        }
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }

        // The value -1 matches no case, so a null position falls through to default and yields no
        // loader.
        int adType1 = -1;
        if (pi != null) {
            adType1 = pi.getAdType();
        }

        BaseAdLoader adLoader = null;
        // sourceType is read a second time from the source, not reused from sourceName. A null
        // source gives an empty string here too.
        boolean nMatchedSourceType = sourceType.equals(StringDecoder.decode(""));

        if (nMatchedSourceType) {
            // Each numeric ad type selects one loader class. For example, type 7 builds
            // CsjSplashAdWorker and type 2 builds RewardVideoAd2. Types 15 and 21 both map to
            // TtNativeAdWorker. To add a type, add a case here. CSJSource.canCache and isVideoAd
            // classify these same numbers, so keep them in step.
            switch (adType1) {
                case 1:
                    adLoader = new TtBiddingAdLoader(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 2:
                    adLoader = new RewardVideoAd2(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 4:
                    adLoader = new AdWorkerBase(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 5:
                    adLoader = new FullScreenVideoAdapter(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 6:
                    adLoader = new NativeExpressAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 7:
                    adLoader = new CsjSplashAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 8:
                    adLoader = new DrawFeedAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 12:
                    adLoader = new RewardVideoAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 15:
                    adLoader = new TtNativeAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 16:
                    adLoader = new InterstitialAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 17:
                    adLoader = new ExpressDrawAdapter(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 20:
                    adLoader = new VideoAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 21:
                    adLoader = new TtNativeAdWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 22:
                    adLoader = new SplashAdLoader2(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 23:
                    adLoader = new FallbackRewardVideoWorker(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 25:
                    adLoader = new FullScreenVideoSource(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 26:
                    adLoader = new FullScreenVideoAd2(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                case 27:
                    adLoader = new TtFullScreenVideoAdapter(context, source, pi, adListener, adWorkerParams, algorithmAdPositionKey);
                    break;
                // Unlisted types such as 3, 9 or 24 leave adLoader null.
                default:
                    break;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
        // Callers receive the BaseAdLoader through the AdLoader interface, and it may be null.
        return adLoader;
    }
}
