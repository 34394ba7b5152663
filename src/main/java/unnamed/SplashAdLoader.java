/*
 * Fetches a splash ad without displaying it, passes load results and bidding prices to the bidding
 * base class, and later shows the ad in the container taken from params. Two flags carry state
 * between callbacks. adLoaded decides whether a later onNoAD counts as a show failure or a load
 * failure. adFinished keeps the video-finish event to a single report. A server-to-server price
 * token, when present, is passed to the ad constructor. Bidding outcomes go back to the SDK as win
 * or loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class SplashAdLoader extends BiddingAdLoader2 {

    /**
     * Set in onADLoaded; after that, an onNoAD error is reported as a show failure instead of
     * moving on to the next source.
     */
    private boolean adLoaded;
    /**
     * Once true, later countdown ticks no longer report onVideoFinish.
     */
    private boolean adFinished;
    private SplashAD splashAd;

    public SplashAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener mAdListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, sourceConfig, positionConfig, mAdListener, adWorkerParams, AD_LOG_TAG);
    }

    @Override
    protected void loadAd() {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Used as the fallback code when the SDK passes no error object; errorMsg then
                // stays empty.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                loadSucceed = false;
                // Before a successful load, the code records a load failure and calls loadNext
                // instead of reporting a show failure.
                if (adLoaded) {
                    notifyAdShowFailed(errorCode, errorMsg);
                    showFailStat(LogBuilder.build("AA==", LogBuilder.errorCodeText(errorCode), errorMsg));
                } else {
                    reportStatistics("", 0, 3);
                    loadFailStat(LogBuilder.build("AA==", LogBuilder.errorCodeText(errorCode), errorMsg));
                    loadNext();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Ticks with more than 900 ms left are ignored; the first tick at or below that,
                // for example 800, ends the countdown early as finished.
                if (millisUntilFinished > 900) {
                    return;
                }

                // If adListener is null, adFinished stays false, so a later tick can still report
                // the finish.
                if (adListener != null && !adFinished) {
                    StringDecoder.decode("");
                    adListener.onVideoFinish();
                    adFinished = true;
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {//  获取 eCPM 必须在 loadAD 方法调用成功之后进行调用
                // Price and request id are applied before adListener.onAdLoaded, so both are set
                // by the time listeners hear of the load.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                applyPlacementRequestId(splashAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

        };

        // Only the token argument differs between the two constructors.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000, s2sPriceToken);
        }
        // Loads the ad without displaying it; doShow displays it later through showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean acNotNull = activity != null && !activity.isFinishing();

        // hasContainer is checked first so that isAttachedToWindow is never called on a null
        // container.
        boolean isAttached = hasContainer && params.getBannerContainer().isAttachedToWindow();

        boolean canShow = hasContainer && isAttached && acNotNull;

        StringDecoder.decode("");
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            // Without an attached container or a live activity, the ad is not shown and a show
            // failure with code -500 is reported.
            notifyAdShowFailed(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }

    }

    /**
     * Reads the first field on the class two levels above the splash ad's class. It follows three
     * more fields, each looked up on the current object's runtime class, then reads the last field
     * from that object's superclass and casts it to JSONObject. A null link fails at its getClass
     * call.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射逐层取出广告原始数据
        Object splashAdDeepObject = FieldHelp.getField(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        splashAdDeepObject = FieldHelp.getField(splashAdDeepObject, splashAdDeepObject.getClass(), StringDecoder.decode(""));
        splashAdDeepObject = FieldHelp.getField(splashAdDeepObject, splashAdDeepObject.getClass(), StringDecoder.decode(""));
        splashAdDeepObject = FieldHelp.getField(splashAdDeepObject, splashAdDeepObject.getClass(), StringDecoder.decode(""));
        JSONObject adData = (JSONObject) FieldHelp.getField(splashAdDeepObject, splashAdDeepObject.getClass().getSuperclass(), StringDecoder.decode(""));
        return adData;
    }

    @Override
    protected void onBiddingWin() {
        if (this.splashAd != null) {
            // Reports winEcpmPrice as the winning price; this step is skipped if loadAd never
            // created the ad.
            this.splashAd.sendWinNotification(winEcpmPrice);
        }
    }

    @Override
    protected void onBiddingLoss(String nextEcpm, int adWinSrcID) {
        if (this.splashAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the winning source id, the fixed value 1 and the next price.
            this.splashAd.sendLossNotification(adWinSrcID, 1, nextEcpm);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
