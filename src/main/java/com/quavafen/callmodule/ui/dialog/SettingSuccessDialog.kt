/*
 * A non-cancelable confirmation dialog that puts `content` into tvContent and loads a banner ad
 * into flAdContainer. When it is created, it logs a show event chosen by `type`; the OK button may
 * log a click, then passes true to `block` and dismisses. The ad worker is kept in `mAdWorker` so
 * the load listener can show it, and it is destroyed when the dialog leaves the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View

import callshow.common.function.permission.notification.NotificationPermissionHelper

import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.EventTracker

class SettingSuccessDialog constructor(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)

    }

    override fun initView() {
        binding.btnOk.setWallpaperOk()
        binding.btnOk.setOnClickListener {
            // Only type 7 records a click event; every type still invokes `block` with true.
            if (type == 7) {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }

            block.invoke(true)
            dismiss()
        }
        binding.btnOk.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()

        binding.tvContent.text = content
        loadAd()
        // Type 3 logs one of two show events, depending on `isFromNewUser`; types other than 3 and
        // 7 log no show event.
        when (type) {
            3 -> {
                if (isFromNewUser) {
                    EventTracker.trackShow(StringDecoder.decode(""))
                } else {
                    EventTracker.trackShow(StringDecoder.decode(""))

                }
            }
            7 -> {
                EventTracker.trackShow(StringDecoder.decode(""))

            }
        }

    }

    /**
     * Assigned at the end of loadAd before `load()` runs, so the listener's onAdLoaded reaches the
     * worker through this field instead of the local variable.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val params = AdWorkerParams()
        params.setBannerContainer(binding.flAdContainer)
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        var mWorker: AdWorker? = AdLoader2.createAdWorker(
            activity, sceneAdRequest, params, object : AdEventListener() {
                override fun onAdLoaded() {
                    // The ad callback can arrive after the host activity is gone, so views are
                    // left alone in that case.
                    if (activity.isDestroyed) {
                        return
                    }

                    binding.flAdContainer.visibility = View.VISIBLE
                    mAdWorker?.let {
                        // `DeviceFlags.isAdEnabled()` is checked both before loading and again
                        // here before showing, so turning it off in between stops display.
                        if (DeviceFlags.isAdEnabled()) {
                            if (activity.isDestroyed || activity.isFinishing) {
                                return
                            }
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    // Empties the banner container once the ad is closed.
                    NotificationPermissionHelper.clearContainer(binding.flAdContainer)
                }

            })

        mAdWorker = mWorker

        mAdWorker?.let {
            // With ads disabled, the worker is created but never loaded, so the container stays
            // hidden.
            if (DeviceFlags.isAdEnabled()) {
                it.load()
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the ad worker when the dialog is detached.
        mAdWorker?.destroy()
    }
}
