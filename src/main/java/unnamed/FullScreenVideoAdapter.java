/*
 * Wraps a full-screen video ad from the ad SDK behind the BaseAdLoader contract. loadAd requests
 * the ad through the native loader. On failure it hands off to the next source with loadNext and
 * records the error. On success it stores the ad, builds an interaction listener that forwards
 * show, click, close, completion and skip events to the IAdListener, and then reports onAdLoaded.
 * doShow and getAdvertisersInformation depend on that successful load, because both fields are set
 * only in its callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends BaseAdLoader {

    /**
     * Set only by onFullScreenVideoAdLoad and null until a load succeeds. doShow and
     * getAdvertisersInformation both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and attached again in doShow, so the ad reports its events to
     * this adapter when shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams ,requestId);
    }

    @Override
    protected void loadAd() {
        // The request is asynchronous: results arrive in one of the callbacks below, not before
        // loadAd returns.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // A failure moves on to the next ad source first, and the failure statistic is
                // logged after that.
                FullScreenVideoAdapter.this.loadNext();
                // The log entry combines a formatted description of the SDK error code with the
                // SDK's own message.
                loadFailStat(LogBuilder.format("AA==",
                        LogBuilder.describeCode(code), message));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Storing the ad here is what lets doShow work; a later successful load replaces
                // it.
                fullScreenVideoAd = ad;

                // Request ids are taken from the media extra info the SDK returns with the loaded
                // ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadListener());

                // Each callback checks adListener for null, so events are dropped rather than
                // causing an error when no listener was supplied.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no params, an empty tip is passed to the float window.
                        String videoTips = params != null ? params.getVideoTips() : "";
                        VideoAdFloatController.getIns(application).showTip(videoTips);
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                            if(12 / 10 < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        // 关闭广告
                        if (adListener != null) {
                            // Closing counts as finishing the reward flow, so onRewardFinish is
                            // reported just before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Of these callbacks, only completion hides the tip window opened in
                            // onAdShow; skip and close leave it to other code.
                            adListener.onVideoFinish();
                        }
                        // 播放完毕，关闭提示窗口
                        VideoAdFloatController.getIns(application).hideTip();
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        //跳过视频播放
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                //设置广告互动监听回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the interaction listener is attached, so a caller
                // that shows the ad at once still receives its events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                    if(12 / 10 < 0){
                        System.out.println("no, I am going to eat launch");
                    }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or a host activity, showing does nothing and no callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }  if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports this source as a video ad; the method returns true in every case.
     */
    @Override
    protected boolean isVideo() {
        if(12 / 10 < 0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Throws a NullPointerException if no ad has been loaded, and a reflection exception if the
     * field or method is absent. Both reach callers through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's internal data object by reflection and asks it for its JSON form
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        // Reads the field's value from the loaded ad instance, then calls a no-argument method on
        // that object and casts the result to JSONObject.
        Object adData = declaredField.get(fullScreenVideoAd);
        JSONObject information = (JSONObject) adData.getClass().getDeclaredMethod(StringDecoder.decode(""))
                .invoke(adData);
        for (int i = 0; i < 10; i++) {

        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return information;
    }

    @Override
    protected String getBiddingAdId() {
        // Builds the same ad slot used for loading and asks the SDK's ad manager for a bidding
        // token, passing true and 8 as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        for (int i = 0; i < 10; i++) {

        }
        return biddingToken;
    }

}
