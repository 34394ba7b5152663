/*
 * Loads one feed ad from the Baidu native SDK for a configured position and plugs it into the base
 * ECPM loader's waterfall and bidding flow. The manager built in the constructor is used by
 * loadAfterInit. Its callback keeps the first returned NativeResponse, records its price for
 * reward-type positions, wraps it in NativeAdData and reports onAdLoaded. Any failure or empty
 * result is logged and handed on with loadNext. doShow attaches a listener that reports a won bid
 * when the ad is displayed. biddingECPMLoss reports a lost bid back to the SDK for the same
 * response.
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
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader3 extends BaseEcpmLoader {

    /**
     * Created once per loader from the inherited positionId, which is read after the superclass
     * constructor has run.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the last successful load; stays null until onNativeLoad succeeds, and both
     * bidding reports check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader3(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adCode) {
        super(context, adSource, configItem, adListener, adWorkerParams, adCode);
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Runs the inherited loss handling first. The SDK is then told of the failed bid only if a
        // response was loaded, passing this loader's ECPM label and a stats map built from the
        // given adLoader.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> map = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            nativeResponse.biddingFail(ecpmLabel, map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without loaded data no show listener is attached, but the style assignment and rendering
        // below still run.
        if (nativeAdData != null) {
            // The proxy wraps adListener; onAdShowed calls the superclass first so the original
            // show callback still fires before the win is reported.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdLoader3.this.isRewardType()) {
                        if (nativeResponse != null) {
                            //信息流：上报竞胜
                            StringDecoder.decode("");
                            BaiduFeedAdLoader3.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // 实际出价
                            nativeResponse.getECPMLevel();
                            // Reports the win at the response's own ECPM level, so the price sent
                            // back is the bid the SDK returned.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true declares that this loader supports ECPM calculation, matching the price
        // recorded in onNativeLoad for reward-type positions.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters =
                new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: it is logged and loadNext moves on, so
                // onAdLoaded is never reported for this source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The SDK's ECPM level string is parsed to a number and stored as this source's
                // current price; non-reward positions skip this step.
                if (isRewardType()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // The wrapper must exist before onAdLoaded fires, because doShow reads
                // nativeAdData.
                nativeAdData = new NativeAdData(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Error code and message are merged into one failure string for the stats record
                // before falling through to the next source.
                String format = ErrorMessages.format("AA==", ErrorMessages.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(format);
                loadNext();
                if (Math.floorDiv(12,10)<0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // No-fill is handled the same way as onNativeFail: the formatted error is logged,
                // then loadNext runs.
                String format = ErrorMessages.format("AA==", ErrorMessages.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(format);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
