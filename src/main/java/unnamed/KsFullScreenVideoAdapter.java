/*
 * Kuaishou full-screen video ad adapter built on KuaishouAdLoader. loadAd hands a VideoAdLoadTask
 * to runWhenSdkReady, and doShow plays whatever ad is held in fullScreenVideoAd. doShow attaches a
 * listener that maps the SDK's playback callbacks onto the shared IAdListener, then starts
 * portrait playback. The adapter reports itself as a reward-video source. It exposes the ad's
 * AdInfo, read by reflection, through getAdvertisersInformation, and declares eCPM calculation
 * supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class KsFullScreenVideoAdapter extends KuaishouAdLoader {

    /**
     * Null until a loaded ad is stored here; doShow does nothing while it is null, and
     * getAdvertisersInformation reads it directly.
     */
    KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoAdapter(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, sdkSupplier, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected void loadAd() {
        // Loading is wrapped in a task bound to this adapter and passed to the base class's
        // runWhenSdkReady, not run inline.
        VideoAdLoadTask task = new VideoAdLoadTask(this);
        runWhenSdkReady(task);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {

        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. Otherwise doShow returns without notifying the listener.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activity != null) {
                // A new listener is attached on every show. Each callback that forwards an event
                // checks adListener for null first.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // A click is forwarded as onAdClicked and nothing else.
                    @Override
                    public void onAdClicked() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah")
                                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdClicked();
                        }
                        for (int i = 0; i < 10; i++) ;

                    }

                    // Closing the page sends onRewardFinish before onAdClosed, so the listener
                    // sees the reward before the close. This happens whether or not the video was
                    // skipped.
                    @Override
                    public void onPageDismiss() {
                        for (int i = 0; i < 10; i++) ;
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onRewardFinish();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");

                    }

                    // A skip is reported only as onSkippedVideo. The reward and close events come
                    // from onPageDismiss.
                    @Override
                    public void onSkippedVideo() {
                        if (Build.BRAND.equals("noah")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onSkippedVideo();
                        }
                        for (int i = 0; i < 10; i++) ;

                    }

                    // The end of playback maps to onVideoFinish, not to a reward or a close.
                    @Override
                    public void onVideoPlayEnd() {
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis())
                                System.out.println("i will go to cinema but not a kfc");
                            adListener.onVideoFinish();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    // The two error codes are not passed on, and adListener receives nothing here.
                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    // The start of playback is reported to the listener as onAdShowed.
                    @Override
                    public void onVideoPlayStart() {
                        if (Build.BRAND.equals("noah")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                });

                // Playback is fixed to portrait.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // 0 keeps the SDK default; 1 plays the video muted
                if (mutedConfig != 0) {
                    // Any other nonzero value enables sound: for example, 2 gives
                    // setVideoSoundEnable(true), while 1 gives false.
                    videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
                }
                // Playback starts only after the listener and config are set, so the listener is
                // already in place when the SDK reports events.
                fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This adapter always reports REWARD_VIDEO, which matches the onRewardFinish it sends when
        // the page is dismissed.
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return rewardVideo;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Looks up a field, named by a decoded string, on the ad object's concrete class and casts
        // its value to AdInfo. getDeclaredField searches only that class, not its superclasses. A
        // missing field or a failed cast propagates to the caller as a Throwable.
        Field fieldJsonWin = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets the read succeed even if the field is private.
        fieldJsonWin.setAccessible(true);
        AdInfo objJsonWin = (AdInfo) fieldJsonWin.get(fullScreenVideoAd);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return objJsonWin;
    }

    /**
     * Returns true whether or not an ad is loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
