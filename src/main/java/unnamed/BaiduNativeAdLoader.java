/*
 * Loads one Baidu feed ad sized to the screen, wraps it in a VideoNativeAdView for display, and
 * reports bidding outcomes back to the Baidu SDK. loadAfterInit requests the ad and stores the
 * first NativeResponse, which doShow's listener and biddingECPMLoss read later. Until a load
 * succeeds that field is null, and both skip their SDK reports. Every shown failure path records a
 * fail stat and calls loadNext. For reward-type positions, the response's eCPM level sets this
 * source's price on load and is sent back as the winning bid when the ad shows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends BaseEcpmLoader {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Reads the inherited positionId field, so it must run after the super call.
        nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    /**
     * Fixed at true for this loader.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no banner container there is nowhere to render, so the show counts as a failure and
        // moves on to the next source.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            return;
        }
        if (nativeAdData != null) {
            // The proxy first forwards onAdShowed to adListener through super, then reports a
            // bidding win at the response's own eCPM level.
            nativeAdData.setAdListener(new com.xm.ark.adcore.ad.listener.AdListenerProxy(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduNativeAdLoader.this.isRewardType() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected void loadAfterInit() {
        int feedAdViewWidth = ScreenUtils.getAppScreenWidth();
        // Keeps a 16:9 ratio: a screen 1080 pixels wide gives 1080 / 1.777… = 607.5, and the cast
        // truncates that to 607.
        int feedAdViewHeight = (int) (feedAdViewWidth / (16 / 9.0f));

        RequestParameters adRequestParameters = new RequestParameters.Builder()
                .setWidth(feedAdViewWidth).setHeight(feedAdViewHeight).build();

        nativeManager.loadFeedAd(adRequestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // An empty result is handled like an SDK failure.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode("");
                    loadFailStat(errorMsg);
                    loadNext();
                    return;
                }
                // Only the first response is used; any others are dropped.
                nativeResponse = list.get(0);

                if (isRewardType()) {
                    // Only reward-type positions set a price from the response.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                nativeAdData = new VideoNativeAdView(context, nativeResponse, adListener);

                // Relies on the SDK returning an XAdNativeResponse. The preload starts the video
                // download, whose outcome arrives in onVideoDownloadSuccess or
                // onVideoDownloadFailed.
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                xAdNativeResponse.preloadVideoMaterial();
                // Fires only after nativeAdData is assigned, so a listener that shows the ad at
                // once finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                // SDK failures and the no-ad case are handled the same way: a formatted message is
                // recorded, then the next source is tried.
                String errorMsg = ErrorMessages.format("AA==", ErrorMessages.describe(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                String errorMsg = ErrorMessages.format("AA==", ErrorMessages.describe(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // Only a loaded response can be told it lost. biddingFail receives getEcpmLabel() and the
        // map from buildStatsMap(winner).
        if (nativeResponse != null) {
            String winnerEcpm = getEcpmLabel();
            HashMap<String, Object> lossMap = buildStatsMap(winner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossMap.toString();
            nativeResponse.biddingFail(winnerEcpm, lossMap);
        }
    }

    /**
     * Fixed at true, so this loader always claims eCPM support.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
