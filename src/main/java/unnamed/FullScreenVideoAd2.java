/*
 * Loads and shows a full-screen video ad through the TTAdNative SDK for the base ad loader. loadAd
 * requests an ad. On success it stores the ad, records request ids from its media extra info,
 * builds a listener that forwards show, click, close, completion and skip events to adListener,
 * and reports onAdLoaded. On error it falls through to the next source with loadNext and logs the
 * failure. doShow needs a loaded ad and re-attaches the download and interaction listeners before
 * showing, so it does nothing until a load has succeeded; destroy drops the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends BaseAdLoader {
    /**
     * Set only by a successful load callback and cleared by destroy; doShow,
     * getAdvertisersInformation and the listener all read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach it again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void doShow(Activity activity) {
        // A null activity, or a show before the load callback has run, is ignored without any
        // listener callback.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int type, String message) {
                // loadNext runs before the failure statistic is logged, so the next source is
                // requested first; the log carries the SDK's error type and message.
                loadNext();
                loadFailStat(LogBuilder.build("AA==", LogBuilder.valueOf(type), message));
                
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info before any interaction can
                // happen.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadListener());

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip shows the params' video tips text, or an empty string
                        // when params is null; only onVideoComplete hides it again.
                        VideoAdFloatController.getIns(application).showTip((params != null ? params.getVideoTips() : ""));
                        
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // Every close reports reward finish before closed, including after a
                            // skipped video.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        
                    }
                };

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
            }

            // Cache callbacks are left empty, so onAdLoaded is signalled at load time rather than
            // when the video is cached.
            @Override
            public void onFullScreenVideoCached() {
                
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                
            }
        });
        
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    // Reads the ad's internal material object through reflection and returns its JSON form
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException if called before a load succeeds or after destroy; a missing
        // field or method on the SDK class also propagates as the declared Throwable.
        Class<?> aClass = fullScreenVideoAd.getClass();
        Field declaredField = aClass.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object generativeInformationObject = declaredField.get(fullScreenVideoAd);
        Method getStringObjectmethod = generativeInformationObject.getClass()
                .getDeclaredMethod(StringDecoder.decode(""));
        JSONObject Advertiserinformation = (JSONObject) getStringObjectmethod.invoke(generativeInformationObject);
        return Advertiserinformation;
    }

    @Override
    protected String getBiddingAdId() {
        // The token uses the same slot that buildAdSlot gives for loading and passes true and 8 to
        // the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }
}
