/*
 * Receives the result of a reward-video load from KsLoadManager for a RewardVideoAdapter2 and
 * writes into that adapter's fields. An error or an unusable result moves the adapter to its next
 * source and records a failure. A usable first ad is stored in rewardVideoAd and announced through
 * adListener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoAdCallback implements KsLoadManager.RewardVideoAdListener {
    final RewardVideoAdapter2 rewardWrapper;

    RewardVideoAdCallback(RewardVideoAdapter2 adWrapper) {
        rewardWrapper = adWrapper;
    }

    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        rewardWrapper.loadNext();
        // The failure text joins an empty prefix, the numeric code as a string, and the SDK's
        // message.
        rewardWrapper.loadFailStat(LogBuilder.concat("", LogBuilder.stringOf(code), msg));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        StringDecoder.decode("");
        // Only the first ad is used. A null list, an empty list or a null first element each count
        // as a failure.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            rewardWrapper.loadNext();
            String message = StringDecoder.decode("");
            rewardWrapper.loadFailStat(message);
        } else {
            rewardWrapper.rewardVideoAd = list.get(0);
            if (rewardWrapper.adListener != null) {
                rewardWrapper.adListener.onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes no action, since the load callback already stored the ad.
     */
    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
