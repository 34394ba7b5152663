/*
 * Loads and shows a CSJ (bytedance) splash ad for the ad-source framework and forwards the SDK's
 * callbacks to the shared IAdListener. loadAd builds an AdSlot, requests the ad with a 5000
 * timeout, and on render success stores the CSJSplashAd in splashAd. doShow later puts that ad
 * into the banner container, and readAdvertisersInfo reads from it by reflection, so both depend
 * on a load having succeeded first. When useIcon is set from the position config, the slot is
 * sized to the container, and a SplashClickEyeHandler works with the SplashClickEyeManager
 * singleton to drive the click-eye view after the splash. Load failures hand over to loadNext and
 * record a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CsjSplashAdWorker extends BaseAdLoader {

    /**
     * Fixed at construction from the position config; it switches both the slot sizing in
     * buildAdSlot3 and the click-eye setup in doShow.
     */
    private final boolean useIcon;
    private SplashClickEyeHandler clickEyeHandler;
    /**
     * Stays null until onSplashRenderSuccess, so doShow does nothing and readAdvertisersInfo
     * cannot work before a successful load.
     */
    private CSJSplashAd splashAd;
    /**
     * Assigned only in doShow when useIcon is set and the SDK returned a splash view, which is why
     * showCloseTip checks it for null.
     */
    private SplashClickEyeManager splashManager;

    public CsjSplashAdWorker(Context context, AdSource adSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener,
                             AdWorkerParams requestInfo, String sdkSupplier) {
        super(context, adSource, positionConfigItem, listener, requestInfo, sdkSupplier);

        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a rendered ad, request params and a container; if any is missing the call
        // returns without showing or reporting anything.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            // 展示广告，并传入广告展示的容器
            splashAd.showSplashView(params.getBannerContainer());
            boolean isIcon = useIcon;
            if (isIcon) {
                StringDecoder.decode("");
                // 设置SplashView的点睛监听器
                final CSJSplashAd mSplashAd = splashAd;
                // The SDK may return no splash view, in which case the ad is still shown but no
                // click-eye handler or manager state is set up.
                final View mSplashView = splashAd.getSplashView();
                if (mSplashAd != null && mSplashView != null) {
                    clickEyeHandler = new SplashClickEyeHandler(activity,
                            mSplashAd, params.getBannerContainer(), mSplashView,
                            params.isShouldShowTTSplashAnim());
                    mSplashAd.setSplashClickEyeListener(clickEyeHandler);

                    splashManager = SplashClickEyeManager.getInstance();
                    // Registering the ad, its view and the window's decor view with the singleton
                    // lets the close callback and the handler see the same click-eye state.
                    splashManager.setSplashInfo(mSplashAd, mSplashView, activity.getWindow().getDecorView());
                }
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertisersInfo();
    }

    protected JSONObject readAdvertisersInfo() throws Throwable {
        // Reads a field declared on the superclass of the SDK object's runtime class, so it
        // depends on the SDK's internal class layout; a missing field or method surfaces as a
        // reflective exception through the throws clause.
        Class clazz = splashAd.getClass().getSuperclass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(splashAd);
        Class clazz1 = fieldValue.getClass();
        java.lang.reflect.Method infoMethod = clazz1.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    private AdSlot buildAdSlot3() {
        AdSlot adSlot;
        // Only the click-eye mode builds its own slot; otherwise the base class's buildAdSlot is
        // used unchanged.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            final ViewGroup container = params.getBannerContainer();
            if (container != null) {
                final int mW = container.getWidth();
                final int mH = container.getHeight();
                if (mW > 0 && mH > 0) {
                    builder.setImageAcceptedSize(mW, mH);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight());
                }
            }

            //竞价token传入
            final String mBidAdm = bidAdm;
            // A bid token is attached only when one is present; with a null or empty token the
            // slot is requested without a bid.
            if (!TextUtils.isEmpty(mBidAdm)) {
                builder.withBid(mBidAdm);
            }

            // Applied before build so whatever it sets on the builder becomes part of the slot.
            applyPrimeRit(builder);

            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }

        return adSlot;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot3();
        // The same slot builder is used here and in getBiddingAdId, so the size and bid settings
        // match between the token request and the load.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                StringDecoder.decode("");
                // The ad is stored before onAdLoaded fires, so a listener that shows the ad right
                // away finds it ready in doShow.
                splashAd = csjSplashAd;
                setRequestIds(csjSplashAd.getMediaExtraInfo());

                //加载成功回调
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Type 4 is treated as a download ad, as the comment below says, and only such ads
                // get a DownloadListener.
                if (csjSplashAd.getInteractionType() == 4) {
                    // 下载类广告
                    csjSplashAd.setDownloadListener(new DownloadListener());
                }

                // 事件监听
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        StringDecoder.decode("");
                        // The close tip runs before the close reason is mapped, using the manager
                        // state as it stands at close.
                        showCloseTip(CsjSplashAdWorker.this);
                        // Close types 1, 3 and any other value all report onAdClosed, while 2 and
                        // 4 report onVideoFinish instead, so the listener never gets both for one
                        // close.
                        switch (i) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                //其他情况关闭
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        boolean showed = SplashClickEyeManager.getInstance().isClickEyeShown();
                        // The manager is cleared only if the click-eye view was not shown; when it
                        // was shown, its state stays until
                        // SplashClickEyeHandler.onSplashClickEyeClose clears it.
                        if (useIcon && !showed) {
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Both failure callbacks move to the next source first and then record the SDK
                // error code and message.
                loadNext();

                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                loadNext();

                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashLoadSuccess() {
            }
        }, 5000);
    }

    @Override
    protected String getBiddingAdId() {
        // Builds the slot the same way as loadAd, so the bidding token is requested with the same
        // sizing and the same bid settings.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 3);
    }

    /**
     * Static helper that takes the worker explicitly; in debug mode it shows a toast only when
     * click-eye mode is on and the click-eye view was not shown.
     */
    static void showCloseTip(CsjSplashAdWorker thiz) {
        boolean isIcon = thiz.useIcon;
        if (isIcon && thiz.splashManager != null) {
            boolean showed = thiz.splashManager.isClickEyeShown();
            // The message is the decoded prefix followed by the boolean, for example ending in
            // "false".
            String msg = StringDecoder.decode("") + showed;
            if (AdSdkManager.isDebugMode() && !showed) {
                Toast.makeText(thiz.context, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!isIcon) {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * 开屏广告点睛处理。
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Handles the SDK's click-eye callbacks for one ad and starts the shrink animation through
         * the manager when the SDK reports it is ready.
         */
        private static final String logTag = StringDecoder.decode("");
        ViewGroup container;
        /**
         * A soft reference lets the activity be reclaimed; once it is cleared,
         * onSplashClickEyeReadyToShow does nothing.
         */
        private SoftReference<Activity> activityRef;
        private View splashView;
        private CSJSplashAd splashAd;
        private boolean showAnim = false;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd csjSplashAd,
                                     ViewGroup container, View splashView, boolean shouldShowTTSplashAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.splashView = splashView;
            this.showAnim = shouldShowTTSplashAnim;
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            final SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // The result is discarded; the call that matters here is clear, which resets the
            // shared click-eye state once the click-eye view closes.
            manager.isClickEyeShown();
            manager.clear();
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            StringDecoder.decode("");

            // Support is flagged before the activity and ad checks, so it is set even when the
            // animation is skipped.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            final Activity activity = activityRef.get();
            if (activity != null && splashAd != null && container != null) {
                // The animation starts only if the request params asked for it, and the callback
                // receives both this handler and the ad the SDK passed in.
                if (showAnim) {
                    SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView,
                            container, new ClickEyeAnimationCallback(this, ad));
                }
            }
        }
    }

}
