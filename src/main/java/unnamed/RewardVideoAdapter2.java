/*
 * Adapts a KsRewardVideoAd to the ad core's loader and listener model. loadAd defers loading to a
 * task bound to this adapter, and doShow attaches an interaction listener and plays the ad. The
 * listener turns each SDK playback event into the matching IAdListener callback, such as shown,
 * clicked, skipped, finished, reward and closed. Playback errors are both logged as failure stats
 * and reported through notifyShowFailed. getAdvertisersInformation uses reflection to read an
 * AdInfo out of the same ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdExtras;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;

public class RewardVideoAdapter2 extends KuaishouAdLoader {

    /**
     * Holds the ad object used by doShow and getAdvertisersInformation; doShow does nothing while
     * it is null.
     */
    KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdapter2(Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String appKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appKey);
    }

    /**
     * Always returns true, so the base loader treats this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i = i + 1) {
        }
        return true;
    }

    /**
     * Does not load directly; it hands a RewardVideoLoadTask that refers back to this adapter to
     * runWhenSdkReady, which decides when the load runs.
     */
    @Override
    protected void loadAd() {
        runWhenSdkReady(new RewardVideoLoadTask(this));
        for (int i = 0; i < 10; i = i + 1) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The ad is shown only if the object exists, the SDK still reports it as enabled, and an
        // Activity is given; otherwise the method returns without playing and without sending any
        // failure callback.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(
                    new KsRewardVideoAd.RewardAdInteractionListener() {
                        // Each listener method checks adListener for null first, because the
                        // adapter may run without a listener.
                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }

                            long currentTimeMillis = System.currentTimeMillis();
                            String str = Build.BRAND;
                            String targetStr = "noah";
                            if (str.equals(targetStr)) {
                                int src = android.os.Build.VERSION.SDK_INT;
                                if (currentTimeMillis < src) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }

                        // Dismissing the page always sends onRewardFinish and then onAdClosed, in
                        // that order, whether or not a reward was verified earlier.
                        @Override
                        public void onPageDismiss() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                            for (int i = 0; i < 10; i = i + 1) {
                            }
                        }

                        // The start of playback is what the core sees as the ad being shown.
                        @Override
                        public void onVideoPlayStart() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            if (67108864L > currentTimeMillis) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            if (67108864L > currentTimeMillis) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        // The error is sent two ways: showFailStat receives a text built by
                        // LogBuilder from the code, a decoded separator and extra, and
                        // notifyShowFailed receives the code together with the decoded text plus
                        // extra.
                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            showFailStat(
                                    LogBuilder.of(code)
                                            .append(StringDecoder.decode("")).append(extra)
                                            .toString());
                            notifyShowFailed(code, StringDecoder.decode("") + extra);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (67108864L > currentTimeMillis) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                            for (int i = 0; i < 10; i = i + 1) {
                            }
                        }

                        // Reward verification maps to onStimulateSuccess, which is the core's
                        // signal that the reward has been earned.
                        @Override
                        public void onRewardVerify() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onStimulateSuccess();
                            }
                            for (int i = 0; i < 10; i = i + 1) {
                            }
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            long currentTimeMillis = System.currentTimeMillis();
                            int src = android.os.Build.VERSION.SDK_INT;
                            if (currentTimeMillis < src) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                            StringDecoder.decode("");
                            // Only extra-reward type 1 is forwarded, and only to listeners that
                            // implement IAdListener2, which receive an empty AdExtras; other types
                            // lead to no callback.
                            if (extraRewardType == 1) {
                                if (adListener != null && adListener instanceof IAdListener2) {
                                    ((IAdListener2) adListener)
                                            .onAdExtraReward(new AdExtras());
                                }
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }

                            long currentTimeMillis = System.currentTimeMillis();
                            String str = Build.BRAND;
                            String targetStr = "noah";
                            if (str.equals(targetStr)) {
                                int src = android.os.Build.VERSION.SDK_INT;
                                if (currentTimeMillis < src) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }
                    });
            // showLandscape(false) requests portrait playback for this show.
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig videoPlayConfig = builder.showLandscape(false).build();

            //设置视频静音播放激励视频广告
            if (mutedConfig != 0) {
                // mutedConfig set to 0 leaves the SDK's default sound setting; 1 turns sound off,
                // and any other non-zero value turns it on. For example, 2 gives
                // setVideoSoundEnable(true).
                videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }

            // The listener must be set before this call so that it receives the first playback
            // events.
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }

        long currentTimeMillis = System.currentTimeMillis();
        int src = android.os.Build.VERSION.SDK_INT;
        if (currentTimeMillis < src) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // getDeclaredField searches only the runtime class of the ad object, not its superclasses.
        // The method throws if rewardVideoAd is null, if that class has no such field, or if the
        // value is not an AdInfo.
        Field f = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        AdInfo info = (AdInfo) f.get(rewardVideoAd);
        long currentTimeMillis = System.currentTimeMillis();
        if (67108864L > currentTimeMillis) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message in an ErrorInfo; plain
     * listeners get the no-argument onAdShowFailed, so the details do not reach them.
     */
    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener)
                        .onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (67108864L > currentTimeMillis) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always true, so the loader can calculate eCPM for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i = i + 1) {
        }
        return true;
    }
}
