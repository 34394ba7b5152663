package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Loads one Baidu feed ad per request and wraps the first returned response as this loader's
 * native ad data, choosing a video or a plain view by style type. For reward-type positions it
 * takes the price from the response's ECPM level and later reports the bidding outcome back to the
 * response: a win when the ad is shown, a loss when another loader wins.
 */
public class BaiduFeedAdLoader2 extends BaseEcpmLoader {
    /**
     * Created in the constructor for this position; only loadAfterInit uses it to issue the feed
     * request.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, so the bidding callbacks check it
     * before reporting anything.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, str);
        // positionId is the inherited field, which is already filled in here because the super
        // constructor has run.
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Runs the base loss handling first, then tells the Baidu response it lost, passing this
     * loader's ECPM label and a stats map built from the winning loader. If no ad was ever loaded
     * there is nothing to notify, and the null check avoids a NullPointerException.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> buildStatsMap = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildStatsMap.toString();
            this.nativeResponse.biddingFail(ecpmLabel, buildStatsMap);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With ad data present, a proxy listener is installed first so show events reach adListener
     * through the override below; either way adStyle is set to 2 before renderNativeView, so
     * rendering always sees the same style.
     */
    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            nativeAd.setAdListener(new AdListenerProxy(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Only reward-type positions report a win, and they report it at the
                    // response's own ECPM level. That is the same value loadAfterInit parsed into
                    // the current price.
                    if (BaiduFeedAdLoader2.this.isRewardType() && BaiduFeedAdLoader2.this.nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdLoader2.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel();
                        BaiduFeedAdLoader2.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                }
            });
            this.adStyle = 2;
            renderNativeView();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
                return;
            }
            return;
        }
        this.adStyle = 2;
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The source type is fixed at FEED regardless of the loaded style type, video or not.
        AdSourceType adSourceType = AdSourceType.FEED;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    /**
     * Always returns true, so the base class treats this source as one whose ECPM it can
     * calculate.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        Boolean bool = true;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return bool.booleanValue();
    }

    /**
     * Sends one feed request with default request parameters; the outcome arrives only through the
     * listener below. Every failure path records a failure stat and calls loadNext, so the chain
     * moves on to the next source instead of stalling.
     */
    @Override
    protected void loadAfterInit() {
        this.baiduNativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                // The failure text combines the readable error name for errorCode with Baidu's own
                // message.
                String formatMessage = ErrorMessages.formatMessage("AA==", ErrorMessages.getErrorName(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(formatMessage);
                BaiduFeedAdLoader2.this.loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failed load. Returning here keeps
                // nativeResponse null, so the later bidding reports are skipped.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    BaiduFeedAdLoader2.this.loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                        return;
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                BaiduFeedAdLoader2.this.nativeResponse = list.get(0);
                // The price must be set before onAdLoaded fires below, so that listeners reacting
                // to the load see this source's ECPM.
                if (BaiduFeedAdLoader2.this.isRewardType()) {
                    BaiduFeedAdLoader2 baiduFeedAdLoader2 = BaiduFeedAdLoader2.this;
                    setCurADSourceEcpmPrice(baiduFeedAdLoader2.parseEcpm(baiduFeedAdLoader2.nativeResponse.getECPMLevel()));
                }
                // Style type 37 is a video feed ad
                if (BaiduFeedAdLoader2.this.nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    BaiduFeedAdLoader2.this.nativeAdData = new VideoNativeAdView(BaiduFeedAdLoader2.this.context, BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdLoader2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    BaiduFeedAdLoader2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                }
                // Loaded is signalled only after nativeAdData is assigned, so doShow finds it
                // ready.
                if (BaiduFeedAdLoader2.this.adListener != null) {
                    BaiduFeedAdLoader2.this.adListener.onAdLoaded();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // Having no fill is treated exactly like a failure, with the same message format
                // and a fallback to loadNext.
                String formatMessage = ErrorMessages.formatMessage("AA==", ErrorMessages.getErrorName(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(formatMessage);
                BaiduFeedAdLoader2.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The video download and landing-page callbacks change no loader state; preloading is
            // started above and its result is not tracked.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }
}
