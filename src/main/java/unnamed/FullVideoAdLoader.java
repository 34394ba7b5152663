/*
 * Loads and shows a full-screen video ad through the Baidu RewardVideoAd API, as one source
 * managed by BaseEcpmLoader. loadAfterInit creates the SDK ad with an anonymous listener,
 * configures it and starts the request; the listener then relays show, click, close, skip, finish
 * and loaded events to adListener when it is set. Load or download failures record a failure stat
 * and pass control to the next source through loadNext. The SDK ad held in rewardVideoAd is shared
 * by the listener, the bidding-loss report and doShow, so loadAfterInit has to run before any of
 * them can act on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 全屏视频广告加载
 */
public class FullVideoAdLoader extends BaseEcpmLoader {

    /**
     * SDK ad instance for this loader, assigned only in loadAfterInit; it stays null until then,
     * which is why the show callback and biddingECPMLoss check it before use.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument to BaseEcpmLoader unchanged; nothing is set up here until loadAfterInit
     * runs.
     */
    public FullVideoAdLoader(Context context, AdSource adSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String transformSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, transformSourceId);
    }

    /**
     * Always returns FULL_VIDEO, so this loader reports itself as a full-screen video source to
     * the base class.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;

    }

    /**
     * Builds the SDK ad with the listener below, applies its settings and starts the request;
     * results arrive later through the listener callbacks, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        // The listener reads the outer rewardVideoAd field, so the callbacks depend on the
        // assignment on this line having completed.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Tells adListener the ad was shown, then, if the SDK ad exists, reports a winning bid
            // back to the SDK.
            @Override
            public void onAdShow() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdShowed();
                }

                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (rewardVideoAd != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    rewardVideoAd.getECPMLevel();
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The winning price passed to biddingSuccess is this ad's own eCPM level
                    // string read from the SDK.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // 广告被点击
            @Override
            public void onAdClick() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Click is relayed only when a listener was supplied; a null adListener simply
                    // drops the event.
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 广告被关闭
            @Override
            public void onAdClose(float progress) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    // The close progress argument is not passed on; adListener only learns that
                    // the ad closed.
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // 广告加载完成
            @Override
            public void onAdLoaded() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 广告加载失败
            @Override
            public void onAdFailed(String reason) {
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                // The reason from the SDK is recorded first, and loadNext then moves the request
                // on to the next source, so this loader produces no loaded event of its own after
                // a failure.
                loadFailStat(reason);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // 广告播放完成
            @Override
            public void playCompletion() {
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Playback completion is reported as a finished video.
                    adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdSkip(float progress) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Skip progress is dropped, as with close; only the skip event itself reaches
                    // adListener.
                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Treated as the point where the ad is ready: the eCPM price is stored first, and only
            // then is adListener told the ad loaded, so listeners that read the price after the
            // loaded event see this value.
            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // Only reward-type positions take their price from the SDK; the level string is
                // converted by parseEcpm and saved as the current source price for later bidding
                // comparison.
                if (isRewardType()) {
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    String ecpmLevel = rewardVideoAd.getECPMLevel();
                    double ecpmLevelInt = parseEcpm(ecpmLevel);
                    setCurADSourceEcpmPrice(ecpmLevelInt);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                // A failed video download counts as a load failure: it is recorded with a decoded
                // message and then handed to loadNext, just like onAdFailed.
                loadFailStat(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);


        // The download confirmation policy, the user id and the extra data for the reward callback
        // are all applied before load() is called, with the id and the extra data built by the
        // base class.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());

        rewardVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always true, declaring that this source takes part in eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Runs the base-class loss handling first, then, if the SDK ad was created, reports the lost
     * bid to the SDK.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lowestADLoader) {
        super.biddingECPMLoss(lowestADLoader);
        //如果竞价失败 需要在此告知广告模块
        if(rewardVideoAd != null){
            // The winning price sent to the SDK comes from getEcpmLabel, and the extra parameters
            // come from buildStatsMap applied to lowestADLoader.
            String winnerPrice = getEcpmLabel();
            HashMap<String, Object> lossMapParam = buildStatsMap(lowestADLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossMapParam.toString();
            rewardVideoAd.biddingFail(winnerPrice, lossMapParam);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The activity argument is not used; show() is called on the ad created in loadAfterInit, with
     * no null check here.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
