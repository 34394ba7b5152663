/*
 * Loads and shows a Baidu full-screen video ad as a loader that can supply ECPM. loadAfterInit
 * creates the ad with a listener that relays clicks, shows, closes, skips and completion to
 * adListener. Load and download failures are recorded and passed on with loadNext, and the loaded
 * signal is raised only after the video download succeeds. doShow then plays the ad, so it depends
 * on loadAfterInit having run. On show the ad reports its own ECPM as the winning bid; when
 * another loader wins, biddingECPMLoss reports the loss with the winner label and a stats map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告加载 数据回调适配器
 */

public class FullScreenVideoLoader extends BaseEcpmLoader {

    /**
     * Stays null until loadAfterInit assigns it. doShow dereferences it without a check, so it
     * must not be called first.
     */
    private FullScreenVideoAd fullScreenVideoAd;


    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String supplier) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, supplier);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // Every relaying callback below checks adListener for null, so the loader also works
        // without a listener attached.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decrypt("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            // Records the failure reason before calling loadNext, so the statistic belongs to this
            // source before the chain moves on to the next one.
            @Override
            public void onAdFailed(String s) {
                StringDecoder.decrypt("");
                loadFailStat(s);
                //广告获取失败

                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            // Raises nothing to adListener here; the caller is told about the load only in
            // onVideoDownloadSuccess, once the video is actually available.
            @Override
            public void onAdLoaded() {
                StringDecoder.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdShow() {
                StringDecoder.decrypt("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // 展示时把自身的 ECPM 上报为竞价成功
                if (fullScreenVideoAd != null) {
                    StringDecoder.decrypt("");
                    getSource().getSourceType();
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decrypt("");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A failed video download counts as a load failure: it is recorded and the next source
            // is tried, just as in onAdFailed.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decrypt("");

                loadFailStat(StringDecoder.decrypt(""));
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decrypt("");
                // The price stays 0 unless isRewardType() holds. Only then is it parsed from the
                // ad's ECPM level and stored as this source's current price.
                double ecpmPrice = 0;
                if (isRewardType()) {
                    ecpmPrice = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }


                // onAdLoaded fires whether or not a price was set above.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void playCompletion() {
                StringDecoder.decrypt("");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        }, false);
        // Starts the request; the listener callbacks above arrive later, from the SDK.
        fullScreenVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Assumes the ad has loaded; its Activity argument is not used.
        fullScreenVideoAd.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base loss handling runs first. Then, if an ad exists, the winner label from
        // getEcpmLabel and the stats map built from the winning adLoader are passed to
        // biddingFail.
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String winner = getEcpmLabel();
            HashMap<String, Object> stringObjectHashMap = buildStatsMap(adLoader);

            StringDecoder.decrypt("");
            getSource().getSourceType();
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            stringObjectHashMap.toString();

            fullScreenVideoAd.biddingFail(winner, stringObjectHashMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
