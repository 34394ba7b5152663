/*
 * Wraps an ad SDK's unified interstitial ad as a bidding-capable loader in a mediation chain.
 * loadAd builds a listener, creates the SDK ad object with a server-to-server price token when one
 * is set, and starts a full-screen load. The listener records the eCPM and request id, marks the
 * load as succeeded, and passes load, exposure, click, video-finish and close events to
 * adListener. A missing activity or an SDK no-ad result moves the chain to the next source through
 * loadNext and records a failure stat. The interstitialAd field is shared by all the methods. It
 * stays null until loadAd runs with an activity, so doShow, the bidding notifications and destroy
 * check it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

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

import org.json.JSONObject;

public class InterstitialAdWrapper extends BiddingAdLoader2 {

    /**
     * Assigned only in loadAd, after the activity check passes. Any method called before a
     * successful loadAd sees null here, which is why most uses are guarded.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    /**
     * Releases the base loader's state first, then the SDK ad object if loadAd ever created one.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing when no ad object exists. Otherwise the SDK shows the loaded ad full screen
     * over the given activity, and exposure, click and close then arrive through the listener set
     * up in loadAd.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal fields by reflection down to the advertiser JSON
        Object dGFullscreenVideoAD = com.xm.ark.utils.FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object dGUnifiedInterstitialADValue = com.xm.ark.utils.FieldHelp.getField(dGFullscreenVideoAD, dGFullscreenVideoAD.getClass(), StringDecoder.decode(""));
        Object innerAd = com.xm.ark.utils.FieldHelp.getField(dGUnifiedInterstitialADValue, dGUnifiedInterstitialADValue.getClass(), StringDecoder.decode(""));
        Object adData = com.xm.ark.utils.FieldHelp.getField(innerAd, innerAd.getClass(), StringDecoder.decode(""));
        // The last field must hold a JSONObject, or this cast throws ClassCastException.
        JSONObject advertisersInformation = (JSONObject) com.xm.ark.utils.FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertisersInformation;


    }

    /**
     * Always returns true, so the base loader treats this source as reporting its own eCPM, which
     * onADReceive supplies through applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * winEcpmPrice is inherited from the base loader and goes unchanged into the SDK's win
     * notification.
     */
    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winEcpmPrice);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void onBiddingLoss(String competitor, int competitorPrice) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The loss is reported with the competitor's price, a fixed reason code of 1 and the
            // competitor's name as received.
            interstitialAd.sendLossNotification(competitorPrice, 1,competitor);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The SDK constructor needs an Activity, so a missing one fails the load at once. Otherwise
     * the listener is built before the ad object, so the ad has its callbacks from construction,
     * and the load request is the final step.
     */
    @Override
    protected void loadAd() {
        if (activity == null) {
            String msg = StringDecoder.decode("");
            // Handing over to the next source comes before the failure is logged, so the mediation
            // chain keeps moving even when this source cannot run.
            loadNext();
            loadFailStat(msg);
            // The toast appears only when the scene params are in debug mode. Its text joins a
            // decoded prefix, sceneAdId, a space and the failure message.
            if (AdSdkManager.getSceneParams().isDebug()) {
                Toast.makeText(context, LogBuilder.appendAll(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", msg), Toast
                        .LENGTH_SHORT).show();
            }
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // Only onADReceive, onNoAD, onADExposure, onADClicked and onADClosed change state or
        // notify adListener.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Price and price level are read from the ad object before loadSucceed is set and
                // onAdLoaded fires, so bidding logic that reacts to the load already sees this
                // source's price.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd
                        .getECPMLevel());
                // The SDK's extra info map is stored as this request's placement request id.
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    // Fires only when a listener was supplied. Without one, the load still counts
                    // as succeeded through loadSucceed.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                        // A finished video maps to onVideoFinish on the shared listener, and only
                        // when that listener exists.
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }

                            adListener.onVideoFinish();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        String errMsg = "";
                        // Message and code are appended only for a non-null error, so a null error
                        // leaves errMsg empty.
                        if (adError != null) {
                            errMsg += StringDecoder.decode("") + adError.getErrorMsg() +
                                    StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                });
                for (int i = 0; i < 10; i++) {

                }


            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }


            // The statistics report uses an empty string, 0 and 3. The chain then moves to the
            // next source before the failure is recorded.
            @Override
            public void onNoAD(AdError adError) {
                reportStatistics("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                // The failure text is the error code, a decoded separator and the error message,
                // for example code 5004 gives "5004", then the separator, then the message.
                loadFailStat(adError
                        .getErrorCode() + StringDecoder.decode("") + adError
                        .getErrorMsg());
                for (int i = 0; i < 10; i++) {

                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Exposure, not onADOpened, is the event passed on as the ad being shown.
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {

                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Closing reports onRewardFinish before onAdClosed, so listeners treat a closed
            // interstitial as a finished reward and then as closed.
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    adListener.onRewardFinish();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onRenderSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onRenderFail() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };

        // An empty or null s2sPriceToken selects the plain constructor. A non-empty token uses the
        // overload that takes the token, with null as its fourth argument.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,
                    interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,
                    interstitialADListener, null, s2sPriceToken);
        }


        // The load starts only after interstitialAd is assigned, because onADReceive reads that
        // field as soon as the ad arrives.
        interstitialAd.loadFullScreenAD();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }


    /**
     * Always returns true, so the base loader treats this interstitial as a video placement.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {

        }
        return true;
    }


}
