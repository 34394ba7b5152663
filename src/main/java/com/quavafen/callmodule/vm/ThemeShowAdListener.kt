/*
 * Handles the events of the full-screen ad created by ThemeShowAdViewModel.loadFullScreenAd. When
 * the ad loads, it runs onLoaded and shows the ad. When the ad is displayed, it shows a tip that
 * depends on the type and, except for type 7, starts the delayed setting insert ad. A close, a
 * show failure or a load failure each call onFinished.
 */
package com.quavafen.callmodule.vm

import android.app.Activity
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import unnamed.DeviceFlags

class ThemeShowAdListener(
    private val activity: Activity, val onLoaded : () -> Unit,
    private val model: ThemeShowAdViewModel,
    private val type: Int,
    private val onFinished: () -> Unit
) : AdEventListener() {

    override fun onAdLoaded() {
        // A closed activity gets neither onLoaded nor the show.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        onLoaded()

        model.fullScreenAdWorker?.run {
            if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                show(activity)
            }
        }
    }

    override fun onAdShowed() {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Types outside 3 to 7 get no tip text, but the tip view is still shown.
        val tipText = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            7 -> StringDecoder.decode("")
            else -> ""
        }

        model.tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
        model.tipView?.show(tipText, false)

        if (type != 7) {
            model.showSettingInsertAd()
        }
    }

    override fun onAdClosed() {
        // Clearing the shared field also stops the view model holding on to a dismissed view.
        model.tipView?.dismiss()
        model.tipView = null
        onFinished()
    }

    override fun onAdShowFailed() {
        onFinished()
    }


    override fun onAdFailed(p0: String?) {
        onFinished()
    }
}
