/*
 * Lazily creates one process-wide IThirdPartyStatistics from the class the scene-ad service
 * configures, or uses DefaultStatistics when none is usable.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsHolder {
    private static volatile IThirdPartyStatistics instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built object,
     * and the check inside the lock stops two threads from both creating one.
     */
    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    initInstance();
                }
            }
        }
        return instance;
    }

    private static void initInstance() {
        IModuleSceneAdService adsService = ModuleService.getService(IModuleSceneAdService.class);
        if (adsService.isSceneAdParamEmpty() || adsService.getThirdPartyStatisticsClass() == null) {
            instance = new DefaultStatistics();
            return;
        }

        Class<? extends IThirdPartyStatistics> clazz = adsService.getThirdPartyStatisticsClass();
        try {
            // The class needs an accessible no-argument constructor; any failure here falls back
            // to DefaultStatistics.
            instance = clazz.newInstance();
        } catch (Exception e) {
            instance = new DefaultStatistics();
        }
    }
}
