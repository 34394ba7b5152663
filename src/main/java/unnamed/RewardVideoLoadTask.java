package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class RewardVideoLoadTask implements Runnable {
    public final RewardVideoAdapter2 loader;

    public RewardVideoLoadTask(RewardVideoAdapter2 loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        RewardVideoAdapter2 rewardLoader = this.loader;
        Objects.requireNonNull(rewardLoader);
        KsAdSDK.getLoadManager().loadRewardVideoAd(rewardLoader.buildScene().build(), new RewardVideoAdCallback(rewardLoader));
    }
}
