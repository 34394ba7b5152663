/*
 * Reward video worker that changes nothing in VideoAdWorker except the ad type code, which it sets
 * to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class FallbackRewardVideoWorker extends VideoAdWorker {

    public FallbackRewardVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String taskId) {
        // adType is assigned after super returns, so it overrides any value the base constructor
        // set.
        super(context, source, item, listener, params, taskId);
        // 广告类型标识
        adType = 45;
    }

}
