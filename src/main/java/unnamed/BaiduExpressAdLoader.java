/*
 * Loads a Baidu express feed ad through BaiduNativeManager, reports the outcome to the ad
 * framework's listener and statistics, and places the rendered view in the banner container. The
 * constructor creates the manager for the inherited positionId, and loadAfterInit then sends the
 * request. A non-empty result keeps its first response, sets this source's price for reward-type
 * positions, attaches interaction callbacks and starts rendering. Every failure path records a
 * failure statistic and then calls loadNext so the next source is tried. doShow depends on a
 * response stored by an earlier successful load, and exposure or a lost bid report the bidding
 * result back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 百度express广告加载类
 */
public class BaiduExpressAdLoader extends BaseEcpmLoader {

    /**
     * Created once per loader and reused for each request made by loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; doShow, the exposure callback and
     * biddingECPMLoss all read it.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplier) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplier);
        // Built from the inherited positionId, so the request targets the position this loader was
        // configured for.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The framework classifies this loader as a FEED source.
        AdSourceType type = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        // If nothing was loaded, or the SDK says the response is no longer available, show fails
        // with code -100 and no view is added.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
            return;
        }

        View adView = expressResponse.getExpressAdView();
        // Both a container from the worker params and an SDK-provided view are required before
        // anything is attached.
        if (params.getBannerContainer() == null
                || adView == null) {
            notifyShowFailed(-100, StringDecoder.decode(""));
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        // Style type 41 gets three quarters of the screen width with integer truncation, e.g. 1080
        // px gives 1080*3/4 = 810 px; every other style fills the parent's width, and the height
        // wraps content in both cases.
        if (expressResponse.getStyleType() == 41) {
            int width = ScreenUtils.getScreenWidth() * 3 / 4;
            layoutParams = new ViewGroup.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity passed to show is bound to the response before its view is added to the
        // container.
        expressResponse.bindInteractionActivity(activity);
        // The view is added without removing earlier children, and ViewGroup.addView throws if the
        // view already has a parent, so each loaded response is shown into one container only.
        params.getBannerContainer().addView(adView, layoutParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so the framework treats this source as able to supply an eCPM value.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request uses default parameters with no extra options set.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        nativeManager.loadExpressAd(requestParameters,
                new BaiduNativeManager.ExpressAdListener() {

                    @Override
                    public void onNoAd(int errorcode, String message) {
                        // The SDK code description and message are combined into the failure text,
                        // recorded through loadFailStat, and loadNext moves the chain on to the
                        // next source.
                        String errorMessage = LogBuilder.build("AA==", LogBuilder.describeCode(errorcode), message);
                        StringDecoder.decode("");
                        loadFailStat(errorMessage);
                        loadNext();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        StringDecoder.decode("");
                        // An empty result list is handled as a failure, the same way as onNoAd.
                        if (list.size() == 0) {
                            String errorMessage = StringDecoder.decode("");
                            loadFailStat(errorMessage);
                            loadNext();
                            return;
                        }
                        // Only the first response is used; any further responses in the list are
                        // ignored.
                        expressResponse = list.get(0);
                        // For reward-type positions, the SDK's ECPM level string is converted by
                        // parseEcpm and stored as this source's current price.
                        if (isRewardType()) {
                            // 更新渠道价格
                            double ecpm = parseEcpm(expressResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // The listener is set before render() is called below, so the render
                        // callbacks are registered before rendering starts.
                        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                            @Override
                            public void onAdExposed() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    // Exposure is reported to the framework as a show event, and
                                    // then the response's own ECPM level is reported back to Baidu
                                    // as a won bid.
                                    adListener.onAdShowed();
                                }
                                // 竞价结果上报
                                if (expressResponse != null) {
                                    StringDecoder.decode("");
                                    getSource().getSourceType();
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    expressResponse.getECPMLevel();
                                    expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                                }
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    // Clicks are passed straight through to the framework listener
                                    // when one is set.
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdRenderFail(View view, String s, int i) {
                                // A render failure counts as a load failure: it is recorded and
                                // the chain continues with the next source, so onAdLoaded is never
                                // sent for this response.
                                String errorMessage = LogBuilder.build("AA==",
                                        LogBuilder.describeCode(i), s);
                                StringDecoder.decode("");
                                loadFailStat(errorMessage);
                                loadNext();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdRenderSuccess(View view, float v, float v1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    // Load success is signalled only once rendering succeeds, not
                                    // when onNativeLoad receives the list.
                                    adListener.onAdLoaded();
                                }
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdUnionClick() {
                                StringDecoder.decode("");
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        });
                        // Rendering is asynchronous from this loader's point of view; the result
                        // arrives through onAdRenderSuccess or onAdRenderFail.
                        expressResponse.render();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }


                    @Override
                    public void onLpClosed() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String message) {
                        // onNativeFail is handled exactly like onNoAd: the message is built, the
                        // failure is recorded, and loadNext is called.
                        String errorMessage = LogBuilder.build("AA==",
                                LogBuilder.describeCode(code), message);
                        StringDecoder.decode("");
                        loadFailStat(errorMessage);
                        loadNext();
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        StringDecoder.decode("");
                    }
                });
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The base class handling runs first; the loss is reported to Baidu only when a response
        // was actually loaded.
        super.biddingECPMLoss(winner);
        if (expressResponse != null) {
            // The label from getEcpmLabel is passed as the price argument of biddingFail, together
            // with the stats map built from the winning loader.
            String winnerEcpmPrice = getEcpmLabel();
            HashMap<String, Object> biddingFailInfoMap = buildStatsMap(winner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingFailInfoMap.toString();
            expressResponse.biddingFail(winnerEcpmPrice, biddingFailInfoMap);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
