/*
 * Loads one native ad through the Tencent NativeUnifiedAD SDK and plugs it into the
 * BiddingAdLoader2 lifecycle. loadAd starts an asynchronous request. On success, the callback
 * stores the SDK item, applies its eCPM and placement request id, wraps it as GdtNativeAd and
 * reports the load. On failure or an empty result, it calls loadNext and records the failure. The
 * stored SDK item is then shared by the show, resume, destroy, bidding-notification,
 * advertiser-lookup and render-wrapping methods. Each of these does nothing with it while it is
 * still null, except the advertiser lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.data.result.NativeRenderWrapper;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇原生广告类型
 */
public class GdtNativeAdWrapper extends BiddingAdLoader2 {
    /**
     * Null until onADLoaded receives a non-empty list; the lifecycle and bidding methods check it
     * before use.
     */
    private NativeUnifiedADData gdtAdData;
    public GdtNativeAdWrapper(Context context, AdSource source,
                              PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener adListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty result is treated like a failed load and hands control to loadNext,
                // leaving gdtAdData and loadSucceed unchanged.
                if (list.isEmpty()) {
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
                // Only the first item is used, which matches the single ad requested by
                // loadData(1).
                gdtAdData = list.get(0);

                // Price and request id are applied before the listener's onAdLoaded fires, so
                // anything reacting to the load already sees them.
                applyEcpmPrice(gdtAdData.getECPM(), gdtAdData.getECPMLevel());
                applyPlacementRequestId(gdtAdData.getExtraInfo());
                nativeAdData = new GdtNativeAd(gdtAdData, sceneAdId,
                        getSource().getSourceType(), positionId, GdtNativeAdWrapper.this.adListener);
                // Set before the listener is notified; the listener may be null, in which case the
                // load is only recorded here.
                loadSucceed = true;
                if (GdtNativeAdWrapper.this.adListener != null) {
                    GdtNativeAdWrapper.this.adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Records a statistic with fixed arguments before the failure path continues.
                reportStatistics("", 0, 3);
                StringDecoder.decode("");
                error.getErrorCode();
                StringDecoder.decode("");
                error.getErrorMsg();
                // loadNext runs first. The failure text is then the error code and the message
                // joined by a decoded separator, e.g. code 5004 gives "5004" + separator +
                // message.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };

        NativeUnifiedAD nativeAdManager;
        // A non-empty server-to-server price token selects the four-argument constructor so the
        // request carries it; otherwise the plain constructor is used.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            nativeAdManager = new NativeUnifiedAD(application, positionId, adListener);
        } else {
            nativeAdManager = new NativeUnifiedAD(application, positionId, adListener, s2sPriceToken);
        }
        nativeAdManager.loadData(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The show callback is routed through a proxy around adListener. If no ad data was built,
        // rendering still runs without that proxy.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // 渲染逻辑
        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        // The parent cleanup runs first, then the SDK item is destroyed if one was loaded.
        super.onDestroy();
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume is forwarded to the SDK item only after a successful load.
        if (gdtAdData != null) {
            gdtAdData.resume();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCache() {
        // Always reports that loaded ads may be cached.
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that this loader can supply an eCPM for bidding.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void onBiddingLoss(String lossReason, int lossPrice) {
        // When a load exists, lossPrice and lossReason are passed to the SDK with the fixed
        // argument 1; without a loaded ad nothing is sent.
        if (gdtAdData != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            gdtAdData.sendLossNotification(lossPrice, 1, lossReason);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onBiddingWin() {
        if (gdtAdData != null) {
            // Reports the winning price held in winEcpmPrice, which this class reads but does not
            // set.
            gdtAdData.sendWinNotification(winEcpmPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 反射读取广告数据中的广告主信息
        Object adData = gdtAdData;
        // Walks three private fields by reflection. The last one is looked up on the superclass of
        // the inner object, and its value is cast to JSONObject. This needs a loaded ad: with
        // gdtAdData null, getClass throws, and the throws clause passes that on.
        Object delegate = FieldHelp.getField(adData, adData.getClass(), StringDecoder.decode(""));
        Object innerData = FieldHelp.getField(delegate, delegate.getClass(), StringDecoder.decode(""));
        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(innerData, innerData.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
        return advertiserInfo;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeRender) {
        // Only NativeAdStyle29 renders receive the app's version, author, privacy agreement and
        // permissions. They are filled only when the ad exposes that app info.
        if (nativeRender instanceof NativeAdStyle29) {
            NativeAdStyle29 render = (NativeAdStyle29) nativeRender;
            if (gdtAdData != null && gdtAdData.getAppMiitInfo() != null) {
                render.setAdAppVersionName(gdtAdData.getAppMiitInfo().getVersionName());
                render.setAdAppAuthorName(gdtAdData.getAppMiitInfo().getAuthorName());
                render.setAdAppPrivacyAgreement(gdtAdData.getAppMiitInfo().getPrivacyAgreement());
                render.setAdAppPermissions(gdtAdData.getAppMiitInfo().getPermissionsUrl());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // Every render, of any style, is returned inside a NativeRenderWrapper.
        NativeRenderWrapper wrapper = new NativeRenderWrapper(nativeRender);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return wrapper;
    }
}
