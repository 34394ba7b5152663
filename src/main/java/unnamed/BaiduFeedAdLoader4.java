/*
 * Loads one native feed ad through BaiduNativeManager for this loader's position id and wraps the
 * first returned response as the loader's native ad data. A successful load reaches the
 * IAdListener through onAdLoaded. A failure or an empty list is recorded with loadFailStat, and
 * loadNext then moves on. The stored nativeResponse is shared by the load callback, doShow and
 * biddingECPMLoss, so show-time and loss reporting only act after a load has filled it. For
 * reward-type positions, the response's ECPM level sets the source price and is reported as a
 * bidding win when shown or a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader4 extends BaseEcpmLoader {

    /**
     * Built after the super call from this.positionId, so it uses the position id the base class
     * holds at that point.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First response from the latest successful load. It is null until onNativeLoad gets a
     * non-empty list, so both later users check it for null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, requestId);

        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {

        // Default request parameters; nothing is customised for this request.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int code, String msg) {
                // Both SDK failure callbacks build the same message from code and msg, record the
                // failure, then advance to the next source with loadNext.
                String resultMessage = ErrorMessages.format("AA==", ErrorMessages.valueOf(code), msg);

                com.quavafen.callshow.StringDecoder.decode("");
                loadFailStat(resultMessage);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                com.quavafen.callshow.StringDecoder.decode("");

                // A null or empty list counts as a failed load, as onNoAd does, so the loader
                // chain still advances.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any other ads in the list are dropped.
                    nativeResponse = list.get(0);

                    if (isRewardType()) {
                        // parseEcpm turns the SDK's ECPM level into the numeric price recorded for
                        // this source.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }

                    // Wrapped before notifying the listener, so doShow finds nativeAdData once
                    // onAdLoaded has been delivered.
                    nativeAdData = new NativeAdData(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(com.quavafen.callshow.StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                String resultMessage = ErrorMessages.format("AA==", ErrorMessages.valueOf(code), msg);

                com.quavafen.callshow.StringDecoder.decode("");
                loadFailStat(resultMessage);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                com.quavafen.callshow.StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                com.quavafen.callshow.StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The proxy forwards callbacks to the original listener; onAdShowed also reports a
            // bidding win.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isRewardType() && nativeResponse != null) {
                        com.quavafen.callshow.StringDecoder.decode("");
                        BaiduFeedAdLoader4.this.getSource().getSourceType();
                        com.quavafen.callshow.StringDecoder.decode("");
                        com.quavafen.callshow.StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The win is reported with the response's own ECPM level as the price, and
                        // only once the ad is actually shown.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        // Rendering runs even when nativeAdData is null.
        renderNativeInteraction(activity);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling runs first, then the SDK is told it lost.
        super.biddingECPMLoss(adLoader);

        if (nativeResponse != null) {
            // getEcpmLabel and buildStatsMap both come from the loss handling around the winning
            // loader, and both go to biddingFail.
            String winEcpm = getEcpmLabel();
            HashMap<String, Object> winInfo = buildStatsMap(adLoader);

            com.quavafen.callshow.StringDecoder.decode("");
            getSource().getSourceType();
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            winInfo.toString();

            nativeResponse.biddingFail(winEcpm, winInfo);
        }
    }
}
