/*
 * Loads and shows two scene ads for an activity, each at most once per process, and moves the flow
 * on by opening a page with a custom transition. The request flags live in the companion object
 * and are shared by every instance, so after the first requestAd or requestInterstitial call,
 * later calls return early. Each request builds an AdWorker through AdLoader and starts loading.
 * The worker's listener shows the ad once it has loaded, provided ads are enabled and the activity
 * is still alive. Failure or closing of the main ad leads to finishWithTransition, and onCleared
 * destroys both workers.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.augusandroid.server.ctscite.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvUtils
import unnamed.AdLoader
import unnamed.DeviceFlags
import callshow.common.function.permission.notification.NotificationPermissionHelper

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        init {
            StringDecoder.decode("")
        }

        // 防止重复请求广告
        private var adRequested = true
        private var interstitialRequested = true

        // 是否从Shortcut启动
        private var launchedFromShortcut = false

        fun setLaunchedFromShortcut(fromShortcut: Boolean) {
            launchedFromShortcut = fromShortcut
        }

        fun reportExit(buttonClick: Boolean) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * Uses a stored MMKV boolean (default true) as a one-time switch. The first call sets it
         * to false, opens a page with an extra of value 1 and applies the R.anim.jmpl enter
         * animation with no exit animation; every later call skips this block. It never calls
         * finish on the activity.
         */
        fun finishWithTransition(activity: Activity) {
            if (MmkvUtils.getBoolean(StringDecoder.decode(""), true)) {
                MmkvUtils.putBoolean(StringDecoder.decode(""), false)
                NotificationPermissionHelper.openPageWithExtra(
                    StringDecoder.decode(""),
                    Pair(StringDecoder.decode(""), 1)
                )
                activity.overridePendingTransition(R.anim.jmpl, 0)
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Assigned from AdLoader before load() runs, so the listener's onAdLoaded can reach the worker
     * through this field.
     */
    private var adWorker: AdWorker? = null
    private var interstitialWorker: AdWorker? = null

    /**
     * @param activity 渲染广告的载体
     */
    fun requestAd(activity: Activity) {
        // 防止重复请求
        if (!adRequested) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        // Cleared before loading starts, so a second call made while the first ad is still loading
        // also returns early.
        adRequested = false

        adWorker = AdLoader.loadSceneAd(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                // Shows the ad only if DeviceFlags.isAdEnabled() and the activity is neither
                // destroyed nor finishing, so an ad that loads after the user has left is not
                // shown.
                override fun onAdLoaded() {
                    val activityNotNull = activity
                    adWorker?.apply {
                        if (DeviceFlags.isAdEnabled() && !activityNotNull.isDestroyed && !activityNotNull.isFinishing) {
                            this.show(activityNotNull)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                // Load failure, both show-failure callbacks and closing all lead to
                // finishWithTransition, so the flow continues whether or not the ad appeared.
                override fun onAdFailed(msg: String?) {
                    finishWithTransition(activity)
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdShowFailed() {
                    finishWithTransition(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    finishWithTransition(activity)
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdClosed() {
                    finishWithTransition(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }
        )

        // load() starts only when ads are enabled; otherwise the worker exists but nothing is
        // loaded or shown.
        adWorker?.apply {
            if (DeviceFlags.isAdEnabled()) {
                this.load()
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


    /**
     * Uses the same once-only guard with its own flag. The listener handles only onAdLoaded, so a
     * failed or closed interstitial does not call finishWithTransition.
     */
    fun requestInterstitial(activity: Activity) {
        if (!interstitialRequested) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        interstitialRequested = false
        interstitialWorker = AdLoader.loadSceneAd(
            activity,  SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    val activityNotNull = activity
                    interstitialWorker?.apply {
                        if (DeviceFlags.isAdEnabled() && !activityNotNull.isDestroyed && !activityNotNull.isFinishing) {
                            this.show(activityNotNull)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }

        )

        interstitialWorker?.apply {
            if (DeviceFlags.isAdEnabled()) {
                this.load()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Either worker may still be null if its request never ran, which is why both destroy calls
     * are null-safe.
     */
    override fun onCleared() {
        super.onCleared()
        interstitialWorker?.destroy()
        adWorker?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
