/*
 * Shows the view model's setting insert ad on the current top activity as soon as that ad finishes
 * loading.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import unnamed.DeviceFlags

class SettingInsertAdListener(private val model: ThemeShowAdViewModel): AdEventListener() {
    override fun onAdLoaded() {
        model.settingInsertAdWorker?.run {
            // The top activity is looked up at load time, so it may be null or already closing.
            val activity = ActivityUtils.getTopActivity()
            if (activity != null && DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing)
                show(activity)
        }
    }
}
