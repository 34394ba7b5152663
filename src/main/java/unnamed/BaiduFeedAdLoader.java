/*
 * Loads one feed ad for a position, wraps it for display and reports load, show and bidding
 * results back to the ad SDK. loadAfterInit sends the request, and the FeedAdListener callbacks do
 * one of two things: on failure they record a stat and call loadNext; on success they store the
 * first response in nativeResponse, build nativeAdData and signal onAdLoaded. doShow and
 * biddingECPMLoss later read that stored response. For reward-type positions, the response's eCPM
 * level becomes the source price, and later goes back to the SDK as a bidding success or failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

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

import java.util.HashMap;
import java.util.List;

/**
 * positionId, params, adListener, nativeAdData and context are not declared in this class and come
 * from BaseEcpmLoader.
 */
public class BaiduFeedAdLoader extends BaseEcpmLoader {

    /**
     * Created once in the constructor and bound to a single position, so every load from this
     * loader goes through the same manager.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; the null checks in doShow and
     * biddingECPMLoss depend on that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String code) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, code);
        // positionId is read only after super(...) has run, so the manager is bound to whatever
        // value the superclass constructor left in it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Tells the caller that this loader can supply an eCPM price; the value returned is always
     * true.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();
        // A null params or a null banner container gives a width of 0.
        ViewGroup viewGroup = params != null ? params.getBannerContainer() : null;
        int width = viewGroup != null ? viewGroup.getWidth() : 0;
        // Any width of 0 or less leaves the request width unset; a container that has not been
        // laid out yet reports 0, for example.
        if (width > 0) {
            requestParametersBuilder.setWidth(width);
        }

        // The outcome arrives later on this listener. The failure callbacks end in loadNext, and
        // the success callback fills nativeResponse and nativeAdData.
        nativeManager.loadFeedAd(requestParametersBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            // Closing the landing page changes no loader state.
            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int loadAdError, String message) {
                // The numeric SDK error is mapped through ErrorMessages.valueOf and joined with
                // the SDK message into a single string for the failure stat.
                String errorMessage = ErrorMessages.format("AA==", ErrorMessages.valueOf(loadAdError), message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // The failure stat is recorded before loadNext, so it is logged for this source
                // before the next attempt begins.
                loadFailStat(errorMessage);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                for (int i = 0; i < 10; i++) {}
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                for (int i = 0; i < 10; i++) {}
                StringDecoder.decode("");
                // A null or empty list counts as a failure. The method records a stat, calls
                // loadNext and returns, leaving nativeResponse and nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further ones in the list are ignored.
                nativeResponse = list.get(0);
                for (int i = 0; i < 10; i++) {}
                // Only reward-type positions set a price. parseEcpm turns the SDK's eCPM level
                // string into a double, and that double becomes the current source price.
                if (isRewardType()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Only style type 37 gets the video wrapper; every other style falls through to
                // the plain native wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    // video-style response: its material is preloaded
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The wrapper is built before the preload call. The cast that follows expects
                    // every style-37 response to be an XAdNativeResponse; any other NativeResponse
                    // type would throw ClassCastException.
                    nativeAdData = new VideoNativeAdView(context, nativeResponse, adListener);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Non-video responses are wrapped with the same response and listener, without
                    // any preload step.
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                    for (int i = 0; i < 10; i++) {}
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad right away finds it ready. A null listener is skipped.
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A no-fill is handled the same way as onNativeFail: the message is formatted, a
            // failure stat is recorded, and loadNext is called.
            @Override
            public void onNoAd(int loadAdError, String message) {
                String errorMessage = ErrorMessages.format("AA==", ErrorMessages.valueOf(loadAdError), message);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // The load was already reported in onNativeLoad, so a failed video download does not
            // change the loader's state.
            @Override
            public void onVideoDownloadFailed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // A successful download also leaves the loader state unchanged; the ad was reported
            // loaded before its video finished.
            @Override
            public void onVideoDownloadSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The listener is swapped only when a load produced nativeAdData; renderNativeView runs in
        // either case.
        if (nativeAdData != null) {
            // The proxy wraps adListener and overrides only onAdShowed, so the other events keep
            // the proxy's default handling.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    // Calling super first keeps the proxy's normal show handling ahead of the
                    // bidding report.
                    super.onAdShowed();
                    // For reward types, the win is reported with the same eCPM level string that
                    // onNativeLoad parsed into the source price.
                    if (isRewardType() && nativeResponse != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        BaiduFeedAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        // The proxy is installed before rendering starts.
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader highestWinner) {
        // The superclass handles the loss first. The SDK is told about it only when this loader
        // actually holds a response.
        super.biddingECPMLoss(highestWinner);
        if (nativeResponse != null) {
            // The price sent with the failure is this loader's getEcpmLabel(), while the extra
            // details come from buildStatsMap(highestWinner).
            String winnerPrice = getEcpmLabel();
            HashMap<String, Object> map = buildStatsMap(highestWinner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            nativeResponse.biddingFail(winnerPrice, map);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
