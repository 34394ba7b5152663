package unnamed;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 互动广告(H5)加载器
 */
public class NativeAdLoader2 extends AdLoader {

    // H5页面通知已发放奖励
    public static boolean rewardPending;

    public NativeAdLoader2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                           IAdListener listener, AdWorkerParams params, String adId) {
        super(context, source, item, listener, params, adId);
    }

    @Override
    protected void loadAfterInit() {
        // 没有互动广告的素材数据，按无填充处理
        loadFailStat(StringDecoder.decode(""));
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        // 未加载成功，不会展示
    }
}
