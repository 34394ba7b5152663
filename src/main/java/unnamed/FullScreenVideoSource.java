/*
 * Wraps a full-screen video ad from the ByteDance ad SDK so that the BaseAdLoader lifecycle can
 * drive it. loadAd requests an ad, stores it and forwards the SDK's events to the IAdListener, and
 * doShow later displays it. One helper builds the ad slot for both loadAd and getBiddingAdId, so
 * the bidding token and the real request describe the same slot. The loaded ad and its interaction
 * listener live in two fields that only the load callback sets, so doShow and
 * getAdvertisersInformation depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * Supplies the full-video type, the slot, the load and the show steps to BaseAdLoader, which
 * supplies the shared state used here: positionId, bidAdm, adListener, params and application.
 */
public class FullScreenVideoSource extends BaseAdLoader {

    /**
     * Stays null until onFullScreenVideoAdLoad runs. doShow checks it for null, but
     * getAdvertisersInformation reads it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built inside the load callback and attached to the ad twice, once right after loading and
     * again in doShow. A show therefore reports events to the same listener object that was set up
     * at load time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BaseAdLoader unchanged and does no ad work of its own. Nothing is
     * requested until loadAd runs.
     */
    public FullScreenVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    
    /**
     * Builds the request slot from the inherited positionId, with a fixed 500 by 500 express size,
     * deep links enabled and a fixed orientation value. getBiddingAdId calls this too, so any
     * change here alters both the bidding token and the load request.
     */
    private AdSlot buildAdSlot6() {
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // A bid payload is attached only when bidAdm holds text. Both null and the empty string
        // skip withBid, which leaves a plain waterfall request.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }

        // Runs on the builder before build() so that whatever it sets ends up in the built slot.
        // Moving it after build() would have no effect on the request.
        applyPrimeRit(slotBuilder);

        AdSlot adSlot = slotBuilder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adSlot;
    }

    /**
     * Shows the stored ad in the given activity, using the game-gift-bonus scene and no custom
     * scene name.
     */
    @Override
    
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded yet or no activity was given. A show called before a
        // successful load is silently dropped, and no listener callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // Replaces the download listener and the interaction listener just before showing.
            // That way the ad carries them at display time even though the load callback already
            // set them once.
            fullScreenVideoAd.setDownloadListener(new DownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Always reports FULL_VIDEO, the type that BaseAdLoader uses to classify this source.
     */
    @Override
    
    protected AdSourceType getAdSourceType() {
        AdSourceType result = AdSourceType.FULL_VIDEO;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns the advertiser JSON that the SDK keeps inside the ad object. The method reads one
     * declared field of the ad, then calls one declared no-argument method on that field's value.
     * It must run after a successful load: with no ad, the first getClass() throws a
     * NullPointerException. A missing field or method throws a reflection exception, which the
     * throws Throwable clause hands to the caller.
     */
    @Override
    
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the advertiser info JSON from the SDK ad object's internal state via reflection
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is looked up with getDeclaredField, so it can be non-public. setAccessible is
        // needed before get can read it.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // getDeclaredMethod searches only the runtime class of the field value and not its
        // superclasses. The named method must therefore be declared on that exact class.
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast fails with a ClassCastException if the invoked method returns something other
        // than a JSONObject. A null result passes the cast and is returned as null.
        JSONObject jsonObject = (JSONObject) declaredMethod.invoke(fieldValue);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * Always true, which marks this source as a video ad for the base loader.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Starts an asynchronous load. The method returns right away, and every result arrives later
     * through the anonymous FullScreenVideoAdListener.
     */
    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot6();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // On any SDK error the loader moves on by calling loadNext first, and only
                // afterwards records the failure. The error code and message are passed to
                // loadFailStat together with a fixed format string.
                loadNext();
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                loadFailStat(LogBuilder.format("AA==",LogBuilder.valueOf(code), message));
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                // Saving the ad here is what makes doShow and getAdvertisersInformation usable.
                // Until this callback runs, both find the field null.
                fullScreenVideoAd = ad;
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Takes the request ids from the SDK's media extra info before any listener is
                // told that the load succeeded.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new DownloadListener());
                // Maps each SDK playback event to the matching IAdListener call. Every forward
                // checks adListener for null, so a loader created without a listener still plays
                // the ad but reports nothing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if (Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            adListener.onAdShowed();

                        }
                        // Shows the video tip from params when params is set, and an empty tip
                        // otherwise. The tip stays up until onVideoComplete hides it.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            // A click on the video bar is reported as an ordinary ad click.
                            adListener.onAdClicked();

                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah")){
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            // Every close reports onRewardFinish before onAdClosed, whether the
                            // video played to the end or was skipped. Listeners therefore see a
                            // reward finish ahead of each close.
                            adListener.onRewardFinish();

                            if (Build.BRAND.equals("noah")){
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            // Completion reports onVideoFinish first and then hides the tip shown
                            // in onAdShow.
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah")){
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            // A skip is passed on as onSkippedVideo only. It does not hide the tip
                            // and does not report a close; those happen in other callbacks.
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                };
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                // The listener is attached before onAdLoaded fires. A listener that shows the ad
                // at once from onAdLoaded still receives the playback events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                // onAdLoaded is the last step of a successful load, after the ad is stored, the
                // request ids are set and both listeners are attached.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();

                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The no-argument cached callback does no work, so caching completion is not reported
            // to adListener.
            @Override
            public void onFullScreenVideoCached() {
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The cached callback that receives the ad also ignores it. The ad stored by
            // onFullScreenVideoAdLoad is the one that gets shown.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Asks the SDK for a bidding token for the same slot that loadAd would request. The call is
     * synchronous and uses a fixed type argument.
     */
    @Override
    protected String getBiddingAdId() {
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 8);
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;
    }
}
