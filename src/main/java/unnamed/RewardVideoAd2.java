/*
 * Loads and shows a TTAdSdk reward video ad within the BaseAdLoader flow. loadAd sends the
 * request. On success the callback stores the TTRewardVideoAd, records its request ids, builds an
 * interaction listener that forwards show, click, close, video and reward events to adListener,
 * and then reports onAdLoaded. On error it moves to the next source and records a load failure.
 * doShow plays the stored ad later, so it does nothing until a load has succeeded; the bidding
 * token and advertiser info are read from the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAd2 extends BaseAdLoader {
    /**
     * Null until onRewardVideoAdLoad sets it. doShow checks for null, while reflectAdvertiserInfo
     * requires it to be set.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created together with rewardVideoAd in the load callback and attached again in doShow before
     * each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    public RewardVideoAd2(Context context, AdSource adResource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adWorkerListener, AdWorkerParams adWorkerParams,
                          String adKeyword) {
        super(context, adResource, positionConfigItem, adWorkerListener, adWorkerParams, adKeyword);
    }

    /**
     * Listeners that implement IAdListener2 get the code and message wrapped in an ErrorInfo. A
     * plain IAdListener gets the no-argument callback, and nothing happens when no listener is
     * set.
     */
    private void notifyShowFailed(int code, String message) {
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2){
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void doShow(Activity activity) {
        // Needs both a loaded ad and an Activity; otherwise the call returns without showing
        // anything or reporting a failure.
        if (this.rewardVideoAd != null && activity != null) {
            // Re-attaches the listener built at load time immediately before playback starts.
            this.rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertisers = null;
        advertisers = reflectAdvertiserInfo();
        for(int i = 0; i < 10; ++i) {
        }

        return advertisers;
    }

    // Reads an internal object of the loaded ad via reflection and invokes one of its methods to get a JSONObject.
    protected JSONObject reflectAdvertiserInfo() throws Throwable {
        // Only fields declared directly on the ad's runtime class are found, not inherited ones.
        // NoSuchFieldException propagates if that class has no such field.
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Lets the following get read the field even when it is private.
        declaredField.setAccessible(true);
        Object adData = declaredField.get(this.rewardVideoAd);
        // Looks up a no-argument method declared on the field value's own class. Its result is
        // cast to JSONObject, so any other return type throws ClassCastException.
        Method infoGetter = adData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject advertiserInfo = (JSONObject)infoGetter.invoke(adData);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return advertiserInfo;
    }

    @Override
    protected boolean isVideo() {
        for(int i = 0; i < 10; ++i) {
        }

        return true;
    }

    @Override
    protected void loadAd() {
        // The slot from buildAdSlot goes to the loader from createAdNative2, and the outcome
        // arrives on the anonymous listener.
        createAdNative2().loadRewardVideoAd(buildAdSlot(),
                new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        RewardVideoAd2.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // loadNext advances to the next ad source before the failure statistic is
                        // logged. That statistic combines the error code, converted by
                        // ErrorMessages.codeToString, with the SDK message.
                        RewardVideoAd2.this.loadNext();
                        RewardVideoAd2.this.loadFailStat(ErrorMessages.format("AA==", ErrorMessages.codeToString(code), message));

                        for(int i = 0; i < 10; ++i) {
                        }

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        RewardVideoAd2.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Stored first, because every later step here and in doShow reads the ad
                        // through this field.
                        RewardVideoAd2.this.rewardVideoAd = ttRewardVideoAd;
                        // Request ids are taken from the ad's media extra info.
                        RewardVideoAd2.this.setRequestIds(RewardVideoAd2.this.rewardVideoAd.getMediaExtraInfo());

                        // Download events are routed to the adcore DownloadListener.
                        RewardVideoAd2.this.rewardVideoAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.DownloadListener());
                        // Kept in a field as well as attached, because doShow attaches the same
                        // listener again.
                        RewardVideoAd2.this.interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                StringDecoder.decode("");
                                StringDecoder.decode("");

                                if (RewardVideoAd2.this.adListener != null) {
                                    RewardVideoAd2.this.adListener.onAdShowed();
                                }
                                // Shows the floating video tip using the params' video tips text,
                                // or an empty string when params is null.
                                VideoAdFloatController.getIns(RewardVideoAd2.this.application)
                                        .showTip(null != RewardVideoAd2.this.params ? RewardVideoAd2.this.params.getVideoTips():"");

                                for(int i = 0; i < 10; ++i) {
                                }

                            }

                            @Override
                            public void onAdVideoBarClick() {
                                StringDecoder.decode("");

                                // Clicks on the video bar are reported as ordinary ad clicks.
                                if (RewardVideoAd2.this.adListener != null) {
                                    RewardVideoAd2.this.adListener.onAdClicked();
                                }

                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                RewardVideoAd2.this.toString();
                                StringDecoder.decode("");

                                // Sends onRewardFinish before onAdClosed, and both only when a
                                // listener is set.
                                if (RewardVideoAd2.this.adListener != null) {
                                    RewardVideoAd2.this.adListener.onRewardFinish();
                                    RewardVideoAd2.this.adListener.onAdClosed();
                                }

                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                RewardVideoAd2.this.toString();
                                StringDecoder.decode("");

                                if (RewardVideoAd2.this.adListener != null) {
                                    // Forwards completion and hides the floating tip that onAdShow
                                    // displayed.
                                    RewardVideoAd2.this.adListener.onVideoFinish();
                                }
                                VideoAdFloatController.getIns(RewardVideoAd2.this.application)
                                        .hideTip();
                                for(int i = 0; i < 10; ++i) {
                                }

                            }

                            @Override
                            public void onVideoError() {
                                RewardVideoAd2.this.toString();
                                StringDecoder.decode("");
                                StringDecoder.decode("");

                                // On a playback error, hides the tip, records a show-failure
                                // statistic, and then reports the failure through notifyShowFailed
                                // with code -500.
                                VideoAdFloatController.getIns(RewardVideoAd2.this.application)
                                        .hideTip();
                                RewardVideoAd2.this.showFailStat(StringDecoder.decode(""));
                                RewardVideoAd2.this.notifyShowFailed(-500,
                                        StringDecoder.decode(""));
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (RewardVideoAd2.this.adListener != null) {
                                    RewardVideoAd2.this.adListener.onSkippedVideo();
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                                       String rewardName, int errorCode, String errorMsg) {
                                StringDecoder.decode("");

                                // Success is forwarded only when the SDK verified the reward. The
                                // amount, name and error arguments are not read.
                                if (RewardVideoAd2.this.adListener != null && rewardVerify) {
                                    RewardVideoAd2.this.adListener.onStimulateSuccess();
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        };
                        // Attached here at load time and attached again in doShow.
                        RewardVideoAd2.this.rewardVideoAd.setRewardAdInteractionListener(RewardVideoAd2.this.interactionListener);

                        // Fired last, after the ad and its listener are in place, so a listener
                        // that shows right away finds rewardVideoAd already set.
                        if (RewardVideoAd2.this.adListener != null) {
                            RewardVideoAd2.this.adListener.onAdLoaded();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getBiddingAdId() {
        // Requests a bidding token from the SDK ad manager for the same slot that loadAd uses. The
        // true flag and the 7 are passed straight to getBiddingToken.
        String biddingKey = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,
                7);
        for(int i = 0; i < 10; ++i) {
        }

        return biddingKey;
    }

}
