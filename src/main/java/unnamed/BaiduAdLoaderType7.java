package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度开屏广告（广告类型 7）
 */
public class BaiduAdLoaderType7 extends BaiduSplashAdapter {

    public BaiduAdLoaderType7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String dspRitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, dspRitId);
    }
}
