/*
 * Specializes an inherited reward-video adapter so that it reports the reward-video ad source
 * type. Loading, showing and callback handling all come from the superclass unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdapter extends GdtRewardVideoAdapter {
    /**
     * Hands every argument straight to the superclass constructor and keeps no state of its own.
     */
    public RewardVideoAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positionItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }
}
