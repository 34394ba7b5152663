/*
 * Wraps the Tencent reward video SDK (`RewardVideoAD`) as a bidding ad loader. `loadAd` builds a
 * `RewardVideoAD` from the mute config and an optional price token, sets server-side reward
 * verification, stores it in `rewardVideoAD` and starts loading. An anonymous listener turns SDK
 * callbacks into calls on the shared `adListener`, and on the first load it records eCPM and
 * request id. `doShow`, `isShow`, the bidding win/loss hooks and `getAdvertisersInformation` all
 * read the stored SDK object, so they only do their work after `loadAd` has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAdapter extends BiddingAdLoader2 {
    // 标记视频广告是否加载完成
    private boolean loadComplete = false;
    // 标记视频广告是否已展示
    private boolean shown = false;

    /**
     * Null until `loadAd` assigns it; most users check for null, but `getAdvertisersInformation`
     * and `onADLoad` assume it is set.
     */
    private RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestUuid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestUuid);
    }

    @Override
    protected void doShow(Activity activity) {
        // `shown` makes `doShow` a one-shot call, so a repeat request returns without asking the
        // SDK to show again.
        if (shown) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (rewardVideoAD != null) {
            // Also skips showing when the SDK reports the ad was already displayed by another
            // path, even if `shown` is still false.
            if (!rewardVideoAD.hasShown()) {
                // The flag is set before `showAD` so a call that comes back in during display sees
                // the ad as shown.
                shown = true;
                rewardVideoAD.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        RewardVideoAD tempRewardVideoAD = (RewardVideoAD) rewardVideoAD;
        // Walks a chain of private fields with `FieldHelp`: first on the ad's grandparent class,
        // then on the delegate's own class, then on the next object's class, and finally on the
        // reward object's superclass, where a `JSONObject` is expected. A null `rewardVideoAD`, a
        // missing link or a wrong type surfaces as the declared `Throwable`.
        Object delegate = FieldHelp.getField(tempRewardVideoAD, tempRewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object _o = FieldHelp.getField(delegate, delegate.getClass(), StringDecoder.decode(""));
        Object reward = FieldHelp.getField(_o, _o.getClass(), StringDecoder.decode(""));
        JSONObject adObject = (JSONObject) FieldHelp.getField(reward, reward.getClass().getSuperclass(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adObject;
    }

    @Override
    public boolean isShow() {
        // Reports shown if either the local flag is set or the SDK says it displayed the ad, so a
        // display not started by `doShow` still counts.
        boolean isShow = shown;
        if (!isShow) {
            RewardVideoAD rewardVideoAD = this.rewardVideoAD;
            if (rewardVideoAD != null && rewardVideoAD.hasShown()) {
                isShow = true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return isShow;
    }

    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always allows caching for this adapter.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports that eCPM can be calculated; the value comes from `applyEcpmPrice` in
        // `onADLoad`.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always marks this ad type as video.
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if (rewardVideoAD != null) {
            // Sends the inherited `winEcpmPrice` to the SDK, but only if an ad object was created;
            // otherwise the win is dropped silently.
            rewardVideoAD.sendWinNotification(winEcpmPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingLoss(String ecpm, int lossReason) {
        if (rewardVideoAD != null) {

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Passes the caller's loss reason, the constant 1 and the eCPM string straight to the
            // SDK; nothing is sent if `loadAd` never ran.
            rewardVideoAD.sendLossNotification(lossReason, 1, ecpm);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadAd() {
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onReward(Map<String, Object> map) {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                Object rewardValue = map.get(StringDecoder.decode(""));
                String rewardInfo = GdtRewardVideoAdapter.this.toString() + rewardValue;
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    // Fires on every reward callback with no dedup guard, so listeners get one
                    // success per SDK reward event.
                    GdtRewardVideoAdapter.this.adListener.onStimulateSuccess();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADShow() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    // A null `adListener` is tolerated here and in every other callback; events
                    // are then simply not forwarded.
                    GdtRewardVideoAdapter.this.adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExpose() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    GdtRewardVideoAdapter.this.adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoComplete() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    GdtRewardVideoAdapter.this.adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClose() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    // Close sends reward-finish first and then closed, so listeners see the reward
                    // flow end before the ad closes.
                    GdtRewardVideoAdapter.this.adListener.onRewardFinish();
                    GdtRewardVideoAdapter.this.adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoad() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 已处理过加载回调时不再重复执行
                if (loadComplete) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                loadComplete = true;
                // `rewardVideoAD` here is the outer field, which `loadAd` assigns before calling
                // `loadAD`, so it is set when this callback runs.
                applyEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                applyPlacementRequestId(rewardVideoAD.getExtraInfo());

                // Set only after price and request id are applied, so anything that reads
                // `loadSucceed` also sees the bidding data.
                loadSucceed = true;
                if (GdtRewardVideoAdapter.this.adListener != null) {
                    GdtRewardVideoAdapter.this.adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onError(AdError adError) {
                // These defaults are only placeholders. The error path below runs only when
                // `adError` is non-null, and then both values are overwritten, so 500 and an empty
                // message never reach `notifyAdShowFailed`.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }

                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adError != null) {
                    // Before the first load completes, an error is a load failure: it reports
                    // statistics, logs the load failure and calls `loadNext` so the next source
                    // can be tried. After loading it is a show failure, which is logged and passed
                    // to `notifyAdShowFailed` with the SDK code and message.
                    if (!loadComplete) {
                        reportStatistics("", 0, 3);

                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    } else {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyAdShowFailed(code, msg);
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoCached() {
                GdtRewardVideoAdapter.this.toString();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Application application = this.application;
        RewardVideoAD rewardVideoAD;
        Boolean volumeOn = null;
        // Maps the mute config to the SDK volume flag. A value of 0 leaves it null (SDK default),
        // 1 gives false (muted), and any other value gives true; for example, `mutedConfig` = 2
        // gives `volumeOn` = true.
        if (mutedConfig != 0) {
            volumeOn = !(mutedConfig == 1);
        }
        // With no price token the plain constructors are used. The token constructors need an
        // explicit volume flag, so a null `volumeOn` falls back to true there.
        if (TextUtils.isEmpty(s2sPriceToken)) {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(application, positionId, adListener, volumeOn);
            } else {
                rewardVideoAD = new RewardVideoAD(application, positionId, adListener);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(application, positionId, adListener, volumeOn, s2sPriceToken);
            } else {
                rewardVideoAD = new RewardVideoAD(application, positionId, adListener, true, s2sPriceToken);
            }
        }

        // 设置激励视频服务端校验参数
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        // The user id and custom data come from the base class and go with the reward for
        // server-side verification.
        ServerSideVerificationOptions options = builder.setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        // The field is assigned before `loadAD` so that listener callbacks and later `doShow` or
        // bidding calls find the new instance and not an earlier one.
        this.rewardVideoAD = rewardVideoAD;
        rewardVideoAD.loadAD();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
