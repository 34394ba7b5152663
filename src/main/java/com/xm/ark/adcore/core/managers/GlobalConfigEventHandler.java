/*
 * Turns the ad cache monitor on or off whenever a global config event arrives over EventBus. A
 * cacheMonitorSwitch of 1 creates and starts one AdCacheMonitor; any other value tears the current
 * one down. A null config or frequency section leaves the monitor as it is.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigHolder;

public class GlobalConfigEventHandler {

    private AdCacheMonitor adCacheManager;

    /**
     * Delivered on the main thread, so adCacheManager is read and written only on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigHolder event) {
        GlobalConfigBean config = event.getGlobalConfig();
        if (config != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = config.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                if (adFrequencyConfig.cacheMonitorSwitch == 1) {
                    // Repeated events with the switch on reuse the running monitor instead of
                    // starting another.
                    if (adCacheManager == null) {
                        adCacheManager = new AdCacheMonitor();
                        adCacheManager.start();
                        adCacheManager.onResume();
                    }
                } else {
                    if (adCacheManager != null) {
                        // Teardown stops refreshing, then detaches the monitor from
                        // ForegroundMonitor and EventBus so nothing keeps calling it after the
                        // field is cleared.
                        adCacheManager.cancelRefresh();
                        AdCacheMonitor manager = adCacheManager;
                        ((ForegroundMonitor) ForegroundMonitor.getInstance()).removeListener(manager);
                        org.greenrobot.eventbus.EventBus.getDefault().unregister(manager);
                        for (int i = 0; i < 10; i++) {}
                    }
                    adCacheManager = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
