/*
 * Loads one draw-feed video ad through the TTAdNative SDK and adapts it to the ad core's NativeAd
 * model. loadAd builds an ad slot and requests draw-feed ads. On a non-empty result, the first ad
 * is stored in drawAd and its media extra info becomes the request ids. The ad is then wrapped in
 * a CSJNativeAd stored as nativeAdData, and the listener gets onAdLoaded. An empty result or an
 * SDK error instead calls loadNext and records a load failure. doShow and
 * getAdvertisersInformation dereference drawAd without a null check, so they need a successful
 * load first, while destroy accepts a null drawAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdWorker extends BaseAdLoader {

    /**
     * Written only by storeDrawAd from the load callback; it stays null until a non-empty result
     * arrives.
     */
    private TTDrawFeedAd drawAd;

    public DrawFeedAdWorker(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String extraParam
    ) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, extraParam);
    }

    /**
     * These static helpers each read or write one field, or call one method, on the given worker
     * so the anonymous load listener can reach them; the store helpers return the value they were
     * given.
     */
    static NativeAd storeNativeAdData(DrawFeedAdWorker worker, NativeAd nativeAdData) {
        worker.nativeAdData = nativeAdData;
        for (int i = 0; i < 10; i++) {}
        return nativeAdData;
    }

    static IAdListener listenerForLoaded(DrawFeedAdWorker worker) {
        IAdListener adListener = worker.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    static String logTagOf(DrawFeedAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    /**
     * The value is returned so that callers can assign and use it in one expression.
     */
    static TTDrawFeedAd storeDrawAd(DrawFeedAdWorker worker, TTDrawFeedAd drawAd) {
        worker.drawAd = drawAd;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return drawAd;
    }

    static IAdListener listenerForCheck(DrawFeedAdWorker worker) {
        IAdListener adListener = worker.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    static IAdListener listenerForWrapper(DrawFeedAdWorker worker) {
        IAdListener adListener = worker.adListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    /**
     * statLoadError and statLoadEmpty both pass their message straight to loadFailStat.
     */
    static void statLoadError(DrawFeedAdWorker worker, String message) {
        worker.loadFailStat(message);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * loadNextOnEmpty and loadNextOnError both call loadNext; they differ only in which callback
     * path uses them.
     */
    static void loadNextOnEmpty(DrawFeedAdWorker worker) {
        worker.loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void statLoadEmpty(DrawFeedAdWorker worker, String message) {
        worker.loadFailStat(message);
        for (int i = 0; i < 10; i++) {}
    }

    static TTDrawFeedAd drawAdOf(DrawFeedAdWorker worker) {
        TTDrawFeedAd drawAd = worker.drawAd;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return drawAd;
    }

    static void loadNextOnError(DrawFeedAdWorker worker) {
        worker.loadNext();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base cleanup; the null check covers destroy before
        // any ad has loaded.
        if (drawAd != null) {
            drawAd.destroy();
        }
        super.destroy();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is passed to the SDK only when present; rendering happens either way.
        if (activity != null) {
            drawAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the advertiser info from an internal object of the SDK via reflection
        Field innerField = drawAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets the read succeed even when the field is not public.
        innerField.setAccessible(true);
        Object fieldValue = innerField.get(drawAd);
        // getDeclaredMethod with no parameter types finds only a no-argument method declared on
        // the value's own class, not an inherited one.
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject info = (JSONObject) method.invoke(fieldValue);
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    @Override
    protected void loadAd() {
        TTAdNative ad = createAdNative2();
        AdSlot adSlot = buildAdSlot();
        ad.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // Only the first ad is used; a null or empty list is handled like a failed load.
                if (list != null && !list.isEmpty()) {
                    DrawFeedAdWorker.storeDrawAd(DrawFeedAdWorker.this, list.get(0));
                    DrawFeedAdWorker worker = DrawFeedAdWorker.this;
                    // Request ids are taken from the ad's media extra info before the ad is
                    // wrapped.
                    worker.setRequestIds(DrawFeedAdWorker.drawAdOf(worker).getMediaExtraInfo());
                    DrawFeedAdWorker.drawAdOf(DrawFeedAdWorker.this).setCanInterruptVideoPlay(true);
                    // The wrapper gets the ad, the worker's listener and the worker itself, and
                    // becomes the worker's nativeAdData.
                    DrawFeedAdWorker.storeNativeAdData(DrawFeedAdWorker.this,
                            new com.xm.ark.adcore.ad.data.result.CSJNativeAd(DrawFeedAdWorker.drawAdOf(DrawFeedAdWorker.this),
                            DrawFeedAdWorker.listenerForWrapper(DrawFeedAdWorker.this), DrawFeedAdWorker.this));
                    // The ad is stored either way, but onAdLoaded is sent only when a listener is
                    // set.
                    if (DrawFeedAdWorker.listenerForCheck(DrawFeedAdWorker.this) != null) {
                        DrawFeedAdWorker.listenerForLoaded(DrawFeedAdWorker.this).onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // The next load is started before the empty-result failure is recorded.
                DrawFeedAdWorker.loadNextOnEmpty(DrawFeedAdWorker.this);
                DrawFeedAdWorker.statLoadEmpty(DrawFeedAdWorker.this, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onError(int code, String msg) {
                DrawFeedAdWorker.loadNextOnError(DrawFeedAdWorker.this);
                // The failure message is built by ErrorMessages.format from a template, the code
                // converted by stringOf, and the SDK's message.
                DrawFeedAdWorker.statLoadError(DrawFeedAdWorker.this,
                        ErrorMessages.format("AA==", ErrorMessages.stringOf(code), msg));
                DrawFeedAdWorker.logTagOf(DrawFeedAdWorker.this);
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getBiddingAdId() {
        // Each call builds a fresh ad slot rather than reusing the one from loadAd.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // The base wrapping runs first, and a result that is already a VideoDrawStyle is returned
        // unchanged.
        render = super.wrapperRender(render);
        if (render instanceof VideoDrawStyle) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return render;
        }
        // Without params or a banner container there is nothing to host the video style in, so the
        // base render is returned.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return render;
        }
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        // Button colors and text color replace the style's defaults only when set; a text color of
        // 0 counts as unset.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return videoDrawStyle;
    }
}
