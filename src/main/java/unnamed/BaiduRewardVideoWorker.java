/*
 * Loads and shows a Baidu rewarded video for one ad source, forwarding the SDK's RewardVideoAd
 * callbacks to the shared IAdListener. loadAfterInit builds the ad from the inherited context and
 * positionId, attaches the user id and extra data used for server-side reward checks, and starts
 * the load. Download success records the eCPM price for reward-type sources and reports the load,
 * while either failure callback logs the reason and falls through to the next loader. Bidding
 * results go back to the SDK: a win when the ad is shown, a loss through biddingECPMLoss.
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

import java.util.HashMap;

/**
 * 百度激励视频
 */
public class BaiduRewardVideoWorker extends BaseEcpmLoader {

    /**
     * Assigned only in loadAfterInit and null before that, which is why the show callback and the
     * bidding-loss hook check it first.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoWorker(Context ctx, AdSource adItem, PositionConfigBean.PositionConfigItem positionItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adItem, positionItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected boolean isVideo(){
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Dereferences the field without a check, so it relies on loadAfterInit having run first.
        rewardVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadAfterInit() {
        // The anonymous listener captures this worker, so every callback reads the current
        // adListener and the rewardVideoAd field assigned on this line.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                // adListener may be null, so each callback guards it before forwarding.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null){
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    // The win is reported at the ad's own eCPM level and only once the ad is
                    // actually shown, not when it loads.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled like a load failure: it is logged and the
                // chain moves on to the next source.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The SDK's error text goes straight into the failure stats before falling through
                // to the next loader.
                loadFailStat(s);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                // Only reward-type sources take their price from the ad; parseEcpm converts the
                // SDK's eCPM level into the double the base class stores.
                if (isRewardType()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    // The load is reported here, after the video has downloaded, rather than in
                    // onAdLoaded.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // onRewardFinish fires on every verify callback, while onStimulateSuccess
                    // fires only when the SDK passes true.
                    adListener.onRewardFinish();
                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // Sets the user id that the server-side reward callback receives alongside the extra data
        // set below.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());

        // 服务端奖励验证时的透传参数
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());

        // Started last so the user id and extra info are already set when the request goes out.
        rewardVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (rewardVideoAd != null) {
            String biddingWinPrice = getEcpmLabel();
            HashMap<String, Object> statsMap = buildStatsMap(loader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statsMap.toString();
            rewardVideoAd.biddingFail(biddingWinPrice, statsMap);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否支持ecpm
     */
    @Override
    public boolean isSupportCalculateECPM(){
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

}
