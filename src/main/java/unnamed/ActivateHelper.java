package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后累计收益，达到条件时回调激活
 */
public class ActivateHelper {

    private final AdRequest adRequest = AdRequestDispatcher.getInstance();

    private ActivateHelper() {
    }

    public static ActivateHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void track(AdLoader adLoader) {
        adRequest.loadAd(adLoader, new DeviceActivateCallback(this, adRequest));
    }

    private static class InstanceHolder {
        private static final ActivateHelper instance = new ActivateHelper();
    }
}
