/*
 * Loads a full-screen video ad through the com.qq.e SDK's UnifiedInterstitialAD and passes its
 * callbacks on to the framework's IAdListener and to the bidding hooks inherited from
 * BiddingAdLoader2. loadAd builds one anonymous listener, creates the ad object (with a
 * server-to-server price token when one is present), applies the mute setting and starts the load.
 * onADReceive then records the eCPM and request id, marks the load as succeeded and registers a
 * media listener. doShow, the bidding win and loss notices, destroy and the reflective
 * getAdvertisersInformation all act on the single interstitialAd field, so they only have an
 * effect once loadAd has assigned it. On any load failure, control passes to the next source
 * through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/** 激励视频广告 */
public class GdtRewardVideoAd extends BiddingAdLoader2 {

    /**
     * SDK ad object, null until loadAd gets past its activity check and replaced on each loadAd
     * call. Most methods guard against null, but getAdvertisersInformation dereferences it
     * directly, so calling that before a load throws.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to BiddingAdLoader2; no SDK object exists until loadAd runs.
     */
    public GdtRewardVideoAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        // Parent teardown runs first, then the SDK ad is released if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad was created; the full-screen show call matches the
        // loadFullScreenAD call used in loadAd.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the source type as reward video, although the SDK class in use is the unified
        // interstitial run in full-screen mode.
        final AdSourceType ad = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return ad;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Starts at the ad object's grandparent class and follows a chain of five fields read
        // through FieldHelp, each read taken from the object returned by the previous step; the
        // last read looks on the superclass of the fourth object. If any intermediate value is
        // null, the next getClass call throws, and a final value that is not a JSONObject makes
        // the cast throw ClassCastException. The declared Throwable lets both cases reach the
        // caller.
        Class<?> aClass = interstitialAd.getClass().getSuperclass().getSuperclass();
        Object field0 = FieldHelp.getField(interstitialAd, aClass, StringDecoder.decode(""));
        Object field1 = FieldHelp.getField(field0, field0.getClass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field1, field1.getClass(), StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.decode(""));
        Object field4 = FieldHelp.getField(field3, field3.getClass().getSuperclass(), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return (JSONObject) field4;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true, because this source supplies its own eCPM, which onADReceive reads from the
        // SDK and applies.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, so the parent treats this source as a video ad.
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            // Tells the SDK it won, at winEcpmPrice, a value held by the parent class; skipped
            // when no ad was created.
            interstitialAd.sendWinNotification(winEcpmPrice);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onBiddingLoss(String winnerSource, int winnerPrice) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Reports the loss with the winner's price and source name, passing the fixed value 1
            // as the second argument; skipped when no ad was created.
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void loadAd() {
        // The SDK ad cannot be built without an Activity, so the load fails at once. The next
        // source is tried first, then the failure is recorded, and in debug mode a short toast
        // shows the scene id with the message. Returning here leaves interstitialAd unchanged.
        if (activity == null) {
            final String message = StringDecoder.decode("");
            loadNext();
            loadFailStat(message);
            if (AdSdkManager.isDebugMode()) {
                Toast.makeText(context, ErrorMessages.logDetail(StringDecoder.decode(""), sceneAdId, " ", message), Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // One listener instance serves both constructor branches below and receives every
        // lifecycle callback for this load.
        final UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price, its level and the request id are stored before loadSucceed is set and
                // onAdLoaded fires, so anything reacting to the load notice already finds them
                // recorded.
                GdtRewardVideoAd.this.applyEcpmPrice(GdtRewardVideoAd.this.interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                GdtRewardVideoAd.this.applyPlacementRequestId(GdtRewardVideoAd.this.interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards anything to adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Playback reaching its end is reported as onVideoFinish; the reward
                            // signal is sent separately, on close.
                            adListener.onVideoFinish();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            final String s = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no-fill, statistics are reported, then the next source is tried, and the
                // failure is recorded as the error code joined to the message.
                reportStatistics("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // SDK exposure is what the framework counts as the ad being shown.
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Clicks are forwarded unchanged; leaving the application is not forwarded at
                    // all.
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADLeftApplication() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Every close fires onRewardFinish and then onAdClosed, whether or not
                    // onVideoComplete was reached, so closing the ad early still reports the
                    // reward as finished.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderFail() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // With no server-to-server price token, the three-argument constructor is used. With a
        // token, the five-argument form receives it, with null as the fourth argument. Either way
        // interstitialAd is assigned before any SDK callback can read it.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sPriceToken);
        }
        //1 为静音，其他非 0 值为有声，0 时不设置
        if (interstitialAd != null) {
            // A value of 1 mutes both autoplay and the detail page. Any other nonzero value, for
            // example 2 or -1, forces sound on for both. A value of 0 sets no VideoOption, leaving
            // the SDK default.
            if (mutedConfig == 1) {
                final VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setDetailPageMuted(true)
                        .build();
                interstitialAd.setVideoOption(option);

            } else if (mutedConfig != 0) {
                final VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(false)
                        .setDetailPageMuted(false)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Starts the asynchronous load; its outcome arrives only through the listener, as
        // onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

}
