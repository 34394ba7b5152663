package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后累计收益、展示次数与启动次数，达到条件时回调激活
 */
public class ActivateHelper {

    private final AdRequest[] adRequests = {
            new AdLoadCounter(),
            new EcpmReporter(),
            AdRequestDispatcher.getInstance(),
            new EcpmTracker(),
            new LaunchCounter()
    };

    private ActivateHelper() {
        for (AdRequest adRequest : adRequests) {
            adRequest.setCallback(new DeviceActivateCallback(this, adRequest));
        }
    }

    public static ActivateHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void track(AdLoader adLoader) {
        for (AdRequest adRequest : adRequests) {
            adRequest.loadAd(adLoader, new DeviceActivateCallback(this, adRequest));
        }
    }

    private static class InstanceHolder {
        private static final ActivateHelper instance = new ActivateHelper();
    }
}
