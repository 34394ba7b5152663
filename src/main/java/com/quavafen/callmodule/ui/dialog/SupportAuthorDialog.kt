/*
 * A non-cancelable dialog that offers a rewarded video and reports the result through `block`. It
 * reports true when a shown ad is closed or when the two AdConfigPrefs flags switch the ad off. It
 * reports false when the user closes the dialog or when the ad fails after a tap. onCreate
 * preloads the ad and sends a `window_show` event with a `window_name` property to SensorsDataAPI.
 * The button handler and the ad listener share `isClick` and `isLoadFailed`, so a result is
 * delivered correctly whether the tap comes before or after the ad finishes loading.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import callshow.common.view.RewardVideoAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import org.json.JSONObject

import unnamed.AdConfigPrefs

class SupportAuthorDialog(val activity: Activity, val block: (Boolean) -> Unit)
    : BindingDialog<DialogSupportAuthorBinding>(activity) {

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnGotoVideo.setGotoVideo()
        binding.btnGotoVideo.setOnClickListener {
            // Set before showVideoAd, so a load that finishes later can still show the ad from
            // onAdLoaded.
            isClick = true
            showVideoAd()
        }

        binding.btnClose.setOnClickListener {
            // Closing by hand always reports false.
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()

        val name = StringDecoder.decode("")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("window_name", name)
            SensorsDataAPI.sharedInstance().track("window_show", jsonObject)
        } catch (e: Exception) {
            "异常" + e.message
        }
    }

    /**
     * Shared exit path for the ad callbacks and the close button: it hands the result to `block`,
     * then dismisses.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess)
        dismiss()
    }

    private var mAdWorker: AdWorker? = null
    private var newAdTipView: RewardVideoAdTipView? = null
    /**
     * Becomes true on the first tap of btnGotoVideo; the load and failure callbacks act on the
     * user's behalf only after that.
     */
    private var isClick: Boolean = false
    /**
     * Set by either failure callback, so a later tap resolves at once instead of waiting for an
     * ad.
     */
    private var isLoadFailed: Boolean = false

    private fun loadVideoAd() {
        // The video ad is used only when both flags are false; otherwise no worker is created and
        // showVideoAd reports true straight away.
        if (!AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
            mAdWorker = AdWorker(activity, sceneAdRequest, params, object : AdEventListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                    // A tip view is shown alongside the playing ad and is dismissed in onAdClosed.
                    newAdTipView = RewardVideoAdTipView(activity)
                    newAdTipView?.show(StringDecoder.decode(""), true)
                }

                override fun onAdLoaded() {
                    // Example: the user taps while loading is still running, so `isClick` is true
                    // and the ad is shown here as soon as it arrives.
                    if (!activity.isDestroyed && isClick) {
                        mAdWorker?.show(activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    isLoadFailed = true
                    // A failure before any tap only records `isLoadFailed`; the dialog stays open
                    // until the user acts.
                    if (isClick) {
                        callback(false)
                    }
                }

                override fun onAdShowFailed() {
                    isLoadFailed = true
                    if (isClick) {
                        callback(false)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    newAdTipView?.dismiss()
                    // Any close of a shown ad counts as success.
                    callback(true)
                }

                override fun onAdClicked() {
                }
            })
            mAdWorker?.load()
        } else {
            return
        }
    }

    /**
     * 如果视频广告开启了，那么如果可以播放广告那么播放广告
     * 如果广告加载失败， 那么直接回调false，不会显示挂件
     * 如果广告没有开启， 那么直接回调true
     */
    private fun showVideoAd() {
        if (!AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()) {
            // Example: the load failed earlier and the user taps now, so false is reported without
            // showing anything.
            if (isLoadFailed) {
                callback(false)
            } else {
                mAdWorker?.show(activity)
            }
        } else {
            callback(true)
            dismiss()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the ad worker when the dialog leaves the window.
        mAdWorker?.destroy()
    }
}
