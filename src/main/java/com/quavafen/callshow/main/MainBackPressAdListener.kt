/*
 * Relays the exit ad's SDK callbacks: a loaded ad is handed to MainBackPressed to show, a shown ad
 * sets the shared shown flag and opens the flow ad page, and closing clears the flag and posts an
 * EventBus event.
 */
package com.quavafen.callshow.main

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.obraren.tool.core.bus.EventBus

/**
 * func: 退出app弹窗广告监听
 */
internal class MainBackPressAdListener(
    private val backPressed: MainBackPressed,
    private val activity: Activity
) : AdEventListener() {

    override fun onAdLoaded() {
        backPressed.showAd(activity)
    }

    override fun onAdShowed() {
        // BackPressAdViewModel checks MainBackPressed.getAdShown() before it shows its own ad.
        MainBackPressed.setAdShown(true)
        backPressed.startFlowAdActivity(activity)
    }

    override fun onAdClosed() {
        MainBackPressed.setAdShown(false)
        EventBus.post(StringDecoder.decode(""), 0)
    }
}
