/*
 * Loads one express draw-feed ad from TTAdSdk for an ad position, renders it, and places its view
 * into the banner container given in the worker params. loadAd builds an AdSlot sized to that
 * container or the screen, requests the ad and keeps the first result in expressAd. It then wires
 * the interaction callbacks and starts rendering. Failures are recorded with loadFailStat and
 * handed on with loadNext. doShow and getAdvertisersInformation need a loaded ad, destroy releases
 * it, and getBiddingAdId reuses the same slot builder to fetch a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ExpressDrawAdapter extends BaseAdLoader {
    /**
     * Holds the single ad from the last successful load. It is null before loading and after
     * destroy, and doShow, destroy and getAdvertisersInformation read it.
     */
    TTNativeExpressAd expressAd;

    public ExpressDrawAdapter(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                              AdWorkerParams adWorkerParams, String adTraceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adTraceId);

    }

    /**
     * Sizes the slot to the banner container once it has been laid out, otherwise to the app
     * screen. For example, a container measuring 720x0 px keeps the screen size for both sides,
     * because both dimensions must be positive before either is used.
     */
    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight() ;
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int w = container.getWidth(), h = container.getHeight();
                if (w > 0 && h > 0) {
                    height = h;
                    width = w;
                }
            }
        }
        // The express view size is passed in dp, while the image size stays in pixels. Exactly one
        // ad is requested, with orientation value 1.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                        PxUtils.px2dip(width)
                        ,
                        PxUtils.px2dip(height)
                )
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // A non-empty bid payload ties this slot to that bid. Without it, the slot carries only
        // the code id and the other settings above.
        if(!TextUtils.isEmpty(bidAdm)){
            adSlotBuilder.withBid(bidAdm);
        }
        // BaseAdLoader gets the builder before build() freezes the slot, so its changes take
        // effect.
        applyPrimeRit(adSlotBuilder);
        AdSlot slot = adSlotBuilder.build();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return slot;
    }


    @Override
    public void destroy() {
        // Base cleanup runs first. The ad is then destroyed and cleared, so a later destroy skips
        // it and doShow attaches nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only while it has no parent, so showing twice does not add it twice.
        // Without a container, the show does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field two classes above the ad's runtime class. If no ad is loaded or
        // that class layout differs, this throws, and the Throwable goes to the caller.
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object o = field.get(expressAd);
        // Calls a no-argument method on the field's value and casts the result to JSONObject. Any
        // other return type fails with ClassCastException.
        JSONObject mediaExtraInfo = (JSONObject) o.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(o);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return mediaExtraInfo;

    }

    @Override
    protected void loadAd() {
        // A fresh slot is built on each load, so the current container size and bid payload are
        // used.
        AdSlot adSlot = buildAdSlot();
        // 创建TTAdNative对象
        TTAdNative mTTAdNative = createAdNative2();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On a request failure, the SDK code and message are recorded through loadFailStat
            // before loadNext is called.
            @Override
            public void onError(int code, String message) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadFailStat(ErrorMessages.format("AA==", ErrorMessages.valueOf(code), message));
                for (int i = 0; i < 10; i++) {
                }
                loadNext();
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list calls loadNext without recording anything through
                // loadFailStat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first ad is kept. Its media extra info sets the request ids before any
                // interaction callback can fire.
                expressAd = ads.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new DownloadListener());
                // The listener is set before render() below, so the render outcome reaches it.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Clicks and shows are forwarded to adListener only when one is set. Otherwise
                    // they are dropped.
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }

                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        loadNext();
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        loadFailStat(ErrorMessages.format("AA==", ErrorMessages.valueOf(code), msg));
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdLoaded();
                        }

                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }

                    }
                });
                // The result of rendering comes back through onRenderSuccess or onRenderFail.
                expressAd.render();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    protected String getBiddingAdId() {
        // The slot is built exactly as in loadAd, including the container size and any bidAdm. The
        // token is requested with the flag true and the type value 9.
        String biddingId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),  true, 9);


        for (int i = 0; i < 10; i++) {
        }


        return biddingId;
    }
}
