/*
 * Loads and shows a Baidu splash ad for one ad source, reporting its lifecycle to the shared
 * IAdListener. loadAfterInit builds a request sized to the screen, creates the SplashAd with a
 * listener and starts loading. Readiness is signalled when the ad is cached, and for reward-type
 * sources its eCPM is parsed into the source price at that point. When the ad appears it reports a
 * bidding win to the SDK, while biddingECPMLoss reports a loss with a stats map. doShow needs
 * loadAfterInit to have run first, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

/**
 * 百度开屏广告的加载与展示
 */
public class BaiduSplashAdapter extends BaseEcpmLoader {
    /**
     * Null until loadAfterInit runs, so each bidding and destroy path checks it before use.
     */
    private SplashAd splashAd;

    public BaiduSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String dspRitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, dspRitId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container there is nowhere to attach the splash view, so the method warns
        // through debugToast and returns without showing.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // This dereferences splashAd without a check, so doShow must only be called after
        // loadAfterInit has created the ad.
        splashAd.show(params.getBannerContainer());
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadAfterInit() {
        // The request size comes from Configuration.screenWidthDp and screenHeightDp, which are in
        // dp rather than pixels, so the ad is requested at the current full-screen size for the
        // current orientation.
        RequestParameters.Builder builder = new RequestParameters.Builder();
        final Configuration configuration = context.getResources().getConfiguration();
        final int screenWidthDp = configuration.screenWidthDp;
        final int screenHeightDp = configuration.screenHeightDp;

        builder.setHeight(screenHeightDp);
        builder.setWidth(screenWidthDp);

        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The ad is built with the application context instead of the context field itself, and
        // every callback below runs through the anonymous listener passed here.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                // The listener is optional, so each callback checks it for null before forwarding.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (splashAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    splashAd.getECPMLevel();
                    // The ad's own eCPM level is sent back as the winning price once it is
                    // actually presented.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded() {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdFailed(String s) {

                StringDecoder.decode("");

                // A failure is first recorded with the SDK's message and then passed to loadNext,
                // so the loading flow continues instead of stopping at this source.
                loadFailStat(s);

                loadNext();

                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");

                if (adListener != null)
                    adListener.onAdClicked();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            /*
                开屏广告拉取成功
                缓存成功
             */
            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");

                // Only reward-type sources take their price from the SDK here; other sources keep
                // whatever price they already had.
                if (isRewardType()) {
                    String ecpm = splashAd.getECPMLevel();
                    // parseEcpm turns the SDK's string eCPM level into the numeric bid price used
                    // for comparison.
                    double bidPrice = parseEcpm(ecpm);

                    setCurADSourceEcpmPrice(bidPrice);
                }

                if (adListener != null) {
                    // Load success is reported on cache success rather than in onADLoaded, so
                    // callers are told the ad is ready only once its assets are stored.
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        for (int i = 0; i < 10; i++) {
        }
        splashAd.load();
    }

    /**
     * 告知百度的竞价竞争失败了
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles its own loss bookkeeping before the SDK is told.
        super.biddingECPMLoss(adLoader);

        // If loading never created the ad, there is nothing to report to the SDK, but the base
        // handling above still ran.
        if (splashAd != null) {
            String ecpm = getEcpmLabel();
            // The stats map built from the winning loader goes to biddingFail together with this
            // source's eCPM label.
            HashMap<String, Object> map = buildStatsMap(adLoader);
            StringDecoder.decode("");

            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            splashAd.biddingFail(ecpm, map);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, so this source takes part in eCPM calculation.
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was ever created.
        super.destroy();

        if (splashAd != null)
            splashAd.destroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
