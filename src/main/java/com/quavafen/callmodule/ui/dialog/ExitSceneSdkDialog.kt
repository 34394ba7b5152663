/*
 * Shows a dialog that hosts a banner ad in layAdv. initView loads the ad only when both
 * AdConfigPrefs checks return false. The worker is kept in mAdWorker, shown from onAdLoaded and
 * destroyed when the dialog view leaves the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdConfigPrefs

class ExitSceneSdkDialog(val activity: Activity) :
    BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * Assigned only when setupAd passes the ad checks, which is why the detach step checks
     * isInitialized first.
     */
    private lateinit var mAdWorker: AdWorker

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    private fun setupAd() {
        val isAdOpen = !AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()
        if (!isAdOpen) {
            return
        }

        val xAdParams = AdWorkerParams()
        xAdParams.setBannerContainer(binding.layAdv)

        // also assigns mAdWorker before load, so the worker exists by the time onAdLoaded runs.
        AdWorker(activity,
            SceneAdRequest(StringDecoder.decode("")),
            xAdParams,
            object : AdEventListener() {

                override fun onAdFailed(errMsg: String) {

                }

                override fun onAdLoaded() {
                    // Any earlier content is cleared from the container before the worker shows
                    // the banner.
                    binding.layAdv.removeAllViews()
                    mAdWorker.show(activity)
                }

                override fun onAdShowed() {

                }

                override fun onAdShowFailed() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onVideoFinish() {
                }

            }).also { mAdWorker = it }.load()
    }

    /**
     * Cleanup is tied to window detachment, not to dismiss. Without the isInitialized check, a
     * dialog whose ad was skipped would throw here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
