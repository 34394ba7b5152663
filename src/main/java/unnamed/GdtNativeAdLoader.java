/*
 * Loads one native ad through the SDK's unified native API, wraps it for display, and feeds its
 * price into the bidding base class. loadAd builds a listener and asks for a single ad. On success
 * the first returned item is kept in unifiedAdData, its eCPM and extra info are applied, and a
 * wrapper is stored in nativeAdData before adListener.onAdLoaded fires. An empty result or an
 * error moves on through loadNext. Showing, the win and loss notices, resume and destroy act on
 * the kept item only when it is non-null, so they depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends BiddingAdLoader2 {

    /**
     * Set only in onADLoaded, from the first returned ad; it stays null until then, and each later
     * SDK call on it checks for null.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeAdLoader(
            Context application,
            AdSource sdkSupplier,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String s2sSourceTag) {
        super(application, sdkSupplier, positionConfigItem, adListener, adWorkerParams, s2sSourceTag);
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad there is nothing to attach to, so the proxy step is skipped and
        // rendering still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    super.onAdShowed();
                }
            });
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside getRawAdInfo is thrown on to the caller rather than
        // handled here.
        JSONObject rawAdInfo = getRawAdInfo();
        return rawAdInfo;
    }

    @Override
    public boolean isSupportCache() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true unconditionally, as does isSupportCalculateECPM.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if (unifiedAdData != null) {
            // Passes the winning price held by the base class to the SDK; nothing is sent if no ad
            // was loaded.
            unifiedAdData.sendWinNotification(winEcpmPrice);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingLoss(String winSourceTag, int winEcpm) {
        if (unifiedAdData != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Sends the winning eCPM, a fixed reason code of 1 and the winner's source tag to the
            // SDK.
            unifiedAdData.sendLossNotification(winEcpm, 1, winSourceTag);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty list is treated as no fill: the next source is tried and no state on
                // this loader changes.
                if (list.isEmpty()) {
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first item is used; loadData(1) asks for one ad.
                unifiedAdData = list.get(0);
                // Price and level feed the bidding base class before the wrapper is built, so the
                // price is in place when listeners hear of the load.
                applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                applyPlacementRequestId(unifiedAdData.getExtraInfo());
                // mutedConfig 0 keeps the SDK's default video options, 1 mutes the video
                VideoOption builder = null;
                // Any value other than 0 builds options. For example, 2 gives mutedVideo false, so
                // both mute flags are off, unlike 0, which passes null.
                if (mutedConfig != 0) {
                    boolean mutedVideo = mutedConfig == 1;
                    builder = new VideoOption.Builder()
                            .setAutoPlayMuted(mutedVideo)
                            .setDetailPageMuted(mutedVideo)
                            .build();
                }
                // The wrapper receives the video options, which may be null, together with the ids
                // and listener used for later events.
                nativeAdData = new GdtNativeAd(unifiedAdData, builder, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Marked as loaded before adListener is told, so the listener sees the loader in
                // its loaded state.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Records a no-fill statistic, moves to the next source, then logs the SDK error
                // code and message joined by a decoded separator.
                reportStatistics("", 0, 3);
                String TAG = AD_LOG_TAG;
                StringDecoder.decode("");
                adError.getErrorCode();
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        Context mContext = application;
        // With an empty server-side price token a plain request is made; otherwise the token is
        // passed so the SDK serves the ad tied to that bid.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(mContext, positionId, unifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(mContext, positionId, unifiedListener, s2sPriceToken);
        }
        nativeUnifiedAD.loadData(1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Reads the raw ad JSON through the SDK's private fields
    protected JSONObject getRawAdInfo() throws Throwable {
        // Follows three private fields: one on the ad data, one on that object, and one declared
        // on the superclass of the second. A null link or missing field throws, and a null
        // unifiedAdData fails at getClass.
        Object object1 = FieldHelp.getField(unifiedAdData, unifiedAdData.getClass(),
                StringDecoder.decode(""));
        Object object2 = FieldHelp.getField(object1, object1.getClass(),
                StringDecoder.decode(""));
        JSONObject ret = (JSONObject) FieldHelp.getField(object2, object2
                        .getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // The base class cleans up first, then the SDK ad is released if one was loaded.
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unifiedAdData != null) {
            // Resume is forwarded to the SDK ad only when one exists.
            unifiedAdData.resume();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
