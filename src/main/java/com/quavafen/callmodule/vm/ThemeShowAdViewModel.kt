/*
 * Holds the ad workers for the theme show screen and loads each ad on request, showing it once it
 * is loaded and ads are enabled. loadFullScreenAd, loadSceneAd and showSettingInsertAd destroy the
 * worker already in their slot before creating a new one. onCleared destroys all four. The
 * full-screen ad is driven by ThemeShowAdListener, which calls showSettingInsertAd when the ad
 * shows, so a second ad follows after a delay. tipView is shared by that listener and by the
 * insert ad from showRewardTip, so whichever shows last holds it.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.CallListenerHub
import unnamed.DeviceFlags

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {
    private var sceneAdWorker: AdWorker? = null
    /**
     * Read by ThemeShowAdListener, which shows this ad once it has loaded.
     */
    internal var fullScreenAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null
    /**
     * Created by showSettingInsertAd and shown by SettingInsertAdListener.
     */
    internal var settingInsertAdWorker: AdWorker? = null
    /**
     * Wait between creating the setting insert worker and loading it: 10 000 ms, or 10 s.
     */
    private var delayMillis = 10000L

    /**
     * The tip view is tied to an activity, so it is cleared when an ad closes and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    internal var tipView: RewardVideoAdTipView? = null

    /**
     * 加载全屏 视频广告
     */
    fun loadFullScreenAd(activity: Activity, type: Int, onLoaded : () -> Unit, onFinished: () ->Unit) {
        fullScreenAdWorker?.destroy()
        fullScreenAdWorker = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(if (type == 7) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }),
            null,
            ThemeShowAdListener(activity, onLoaded, this, type, onFinished)
        )
        fullScreenAdWorker?.run {
            // With ads disabled, the worker is created but not loaded.
            if (DeviceFlags.isAdEnabled()) {
                load()
            }
        }
    }

    /**
     * 加载场景广告
     */
    fun loadSceneAd(activity: Activity, type: Int = 3) {
        // Read once before loading, so every dismiss path closes the same loading indicator. When
        // it is null, nothing is dismissed.
        val showLoading = CallListenerHub.getInstance().getShowLoading()
        sceneAdWorker?.destroy()
        sceneAdWorker = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(if (type == 7) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    sceneAdWorker?.run {
                        if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            show(
                                activity
                            )
                        }
                    }
                }

                // Closing the ad and each failure path all dismiss the loading indicator.
                override fun onAdClosed() {
                    showLoading?.dismiss(activity)
                }

                override fun onAdFailed(p0: String?) {
                    showLoading?.dismiss(activity)
                }

                override fun onAdShowFailed() {
                    showLoading?.dismiss(activity)
                }

                // Both show-failure overloads dismiss the indicator as well.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    showLoading?.dismiss(activity)
                }
            })
        sceneAdWorker?.run {
            if (DeviceFlags.isAdEnabled()) {
                load()
            }
        }
    }


    internal fun showSettingInsertAd() {
        settingInsertAdWorker?.destroy()
        // The worker is created inside the coroutine. viewModelScope cancels the pending delay if
        // the view model is cleared first, so no load happens in that case.
        viewModelScope.launch {
            settingInsertAdWorker = AdLoader2.createAdWorker(
                getApplication<Application>(),
                SceneAdRequest(StringDecoder.decode("")),
                null,
                SettingInsertAdListener(this@ThemeShowAdViewModel)
            )

            // Example: if the full-screen ad shows at t = 0, this ad loads at t = 10 s and then
            // shows on whatever activity is on top at that moment.
            delay(delayMillis)
            settingInsertAdWorker?.run {
                if (DeviceFlags.isAdEnabled()) {
                    load()
                }
            }
        }
    }

    /**
     * type 为 5、15、25… 时加载并展示插屏广告，展示期间显示提示
     */
    fun showRewardTip(type: Int, activity: Activity) {
        if (!DeviceFlags.isAdEnabled()) return
        if (type == 0) return
        // Example: type 15 gives (15 - 5) % 10 = 0 and loads, while type 10 gives 5 and is
        // skipped. Because Kotlin's % keeps the sign, -5 also matches.
        if (type == 5 || (type - 5) % 10 == 0) {
            insertAdWorker = AdLoader2.createAdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        insertAdWorker?.run {
                            if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                show(
                                    activity
                                )
                            }
                        }
                    }

                    override fun onAdShowed() {
                        // This overwrites any tip view that the full-screen listener set earlier.
                        tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        tipView?.show(
                            StringDecoder.decode(""),
                            true
                        )
                    }

                    override fun onAdClosed() {
                        tipView?.dismiss()
                        tipView = null
                    }
                })
            insertAdWorker?.run {
                if (DeviceFlags.isAdEnabled()) {
                    load()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the activity-bound tip view without dismissing it, then destroys each worker that
        // exists.
        tipView = null
        settingInsertAdWorker?.destroy()
        sceneAdWorker?.destroy()
        insertAdWorker?.destroy()
        fullScreenAdWorker?.destroy()
    }
}
