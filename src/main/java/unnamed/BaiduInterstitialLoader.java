/*
 * Loads and shows a Baidu express interstitial ad for one position, passing Baidu SDK callbacks on
 * to the framework's adListener and to the loader chain. loadAfterInit creates the ad, attaches a
 * listener and starts the load. A no-ad or failure callback records a failure statistic and hands
 * over to the next loader through loadNext. The loaded signal reaches adListener only from
 * onVideoDownloadSuccess, not from onADLoaded. doShow later displays the stored ad and
 * biddingECPMLoss reports a lost bid on it; both read the expressAd field, which stays null until
 * loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

/**
 * The constructor only forwards its arguments to the base class. No Baidu ad object exists until
 * loadAfterInit creates one, so building this loader does not start a load by itself.
 */
public class BaiduInterstitialLoader extends BaseEcpmLoader {


    /**
     * Holds the ad created by the most recent loadAfterInit call. While it is null, doShow reports
     * a show failure and biddingECPMLoss skips the Baidu bidding report.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener appAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, appAdListener, adWorkerParams, positionId);
    }

    /**
     * Shows the ad only when it exists and the SDK reports it ready. Otherwise the caller gets a
     * show failure with code -100, the same code onADExposureFailed uses, so listeners see both
     * cases alike.
     */
    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs the base-class loss handling first. Then, if an ad was created, it tells Baidu that
     * this bid failed, passing the ECPM label and a statistics map built from the AdLoader given
     * here.
     */
    @Override
    protected void biddingECPMLoss(AdLoader watChannelAdWrapper) {
        super.biddingECPMLoss(watChannelAdWrapper);
        if (expressAd != null) {
            String label = getEcpmLabel();
            // The map comes from the AdLoader passed to this method and is handed as is to
            // biddingFail; the toString call does not change it.
            HashMap<String, Object> stringObjectHashMap = buildStatsMap(watChannelAdWrapper);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stringObjectHashMap.toString();
            expressAd.biddingFail(label, stringObjectHashMap);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Always reports ECPM calculation as supported. The price itself is only set in
     * onVideoDownloadSuccess, and only for reward-type positions.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The ad is built with the application context and positionId rather than an Activity. An
        // Activity is needed only later, when doShow displays the ad.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener is attached before load() is called at the end of this method, so the
        // results of this load reach the handlers below.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // This handler does not notify adListener. The loaded notification is sent from
            // onVideoDownloadSuccess instead, so a load counts as complete only once that callback
            // fires.
            @Override
            public void onADLoaded() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // No fill: the SDK code and message are recorded as a load failure, then loadNext lets
            // the next source in the chain try. onAdFailed follows the same two steps in the same
            // order.
            @Override
            public void onNoAd(int i, String s) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                loadFailStat(i, s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // adListener may be null, so each forwarding callback checks it first. With no
                // listener, the exposure passes without any notification.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A failed exposure becomes a show failure with code -100, the same code doShow uses
            // when the ad is missing or not ready.
            @Override
            public void onADExposureFailed() {
                notifyShowFailed(-100, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {
                }
            }

            // Cache success, cache failure and landing-page close send nothing to adListener and
            // leave the loader chain where it is.
            @Override
            public void onAdCacheSuccess() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            // Handled exactly like onNoAd: the failure statistic comes first, then loadNext.
            @Override
            public void onAdFailed(int i, String s) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                loadFailStat(i, s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // The close is forwarded as onAdClosed. expressAd is not cleared, so the field still
            // refers to the ad that was just shown.
            @Override
            public void onAdClose() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // This is the only place where adListener hears onAdLoaded. For reward-type positions,
            // the ECPM level string from Baidu is parsed and stored as the current source price
            // before that notification, so a listener reacting to the load can already read the
            // price.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                if (isRewardType()) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    setCurADSourceEcpmPrice(parseEcpm(expressAd.getECPMLevel()));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failed video download is neither forwarded nor recorded, and it does not call
            // loadNext, so the chain does not advance from this callback.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Starts the request. Results are delivered later through the listener attached above, not
        // by the return of this call.
        expressAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
