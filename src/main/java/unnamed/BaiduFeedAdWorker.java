/*
 * Loads one Baidu feed ad for a configured position and fits it into the ad-core loader lifecycle.
 * The constructor builds a BaiduNativeManager for the inherited positionId. loadAfterInit then
 * requests feed ads, and its callback takes one of two paths: it records a failure and hands off
 * to the next source via loadNext, or it keeps the first response, stores its price for
 * reward-type positions, wraps it in NativeAdData and notifies the listener. doShow later renders
 * that wrapper and reports a bidding win on show, while biddingECPMLoss reports a loss for the
 * same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BaseEcpmLoader {

    /**
     * Created once per worker for positionId; every feed request in loadAfterInit goes through it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad from the last successful load; stays null until onNativeLoad gets a non-empty list,
     * and both bidding reports are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context context, AdSource adSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}

        return true;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first, then Baidu is told its ad lost, with this
        // loader's eCPM label and a stats map built from the winning loader.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpm = getEcpmLabel();
            HashMap<String, Object> params = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            params.toString();
            this.nativeResponse.biddingFail(ecpm, params);

        }

        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // The show listener is attached only when a load produced nativeAdData, but
        // renderNativeView is called in either case.
        if (nativeAdData != null) nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // Only reward-type positions report a win, and they bid the response's own eCPM
                // level back as the price.
                if (isRewardType() && nativeResponse!=null) {
                    StringDecoder.decode("");
                    BaiduFeedAdWorker.this.getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    nativeResponse.getECPMLevel();
                    nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void loadAfterInit() {
        // No request options are set, so the SDK defaults apply.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // Builds a log message from the SDK error code and text, records the failure, then
                // moves on to the next ad source.
                String msg = LogBuilder.build("AA==", LogBuilder.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                for (int j = 0; j < 10; j++) {}
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failed load, so the chain still moves on
                // instead of stalling.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isRewardType()) {
                    // The eCPM level string is parsed into a number and stored as this source's
                    // current price, for reward types only.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);

                }
                // The wrapper has to exist before onAdLoaded fires, because doShow works from
                // nativeAdData.
                nativeAdData = new NativeAdData(context, nativeResponse, adListener);
                if (adListener != null) adListener.onAdLoaded();
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            @Override
            public void onNoAd(int i, String s) {
                String msg = LogBuilder.build("AA==", LogBuilder.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                for (int j = 0; j < 10; j++) {}
            }

            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
