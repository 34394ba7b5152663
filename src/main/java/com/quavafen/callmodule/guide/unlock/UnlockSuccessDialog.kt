/*
 * Shows a dialog with a confirm button and a banner ad area. initView records an event, starts the
 * banner load and wires the button. The ad worker is kept in a field so that the load listener can
 * show it and onDestroy can release it. Both loading and showing need DeviceFlags.isAdEnabled() to
 * be true.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.EventTracker

class UnlockSuccessDialog : BaseFragmentDialog<DialogUnlockSuccessBinding>() {
    private var clickCallback: (() -> Unit)? = null

    private var adWorker: AdWorker? = null

    /**
     * The callback runs on each accepted confirm click, and passing null turns the click into
     * tracking only.
     */
    fun setClickCallback(callback: (() -> Unit)?) {
        clickCallback = callback
    }

    fun getClickCallback() = clickCallback

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogUnlockSuccessBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    /**
     * Pads base_dp_32 on the left and right and nothing at the top or bottom.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32), 0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32), 0,
        )
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackEvent(StringDecoder.decode(""))
        loadBannerAd()
        binding.confirmButton.setOnClickListener {
            // Block repeated clicks until the delay has passed
            it.isClickable = false
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            getClickCallback()?.invoke()
            // The button becomes clickable again after 1000 ms, so taps inside that second run the
            // callback only once.
            it.postDelayed({
                it.isClickable = true
            }, 1000)
        }
    }

    private fun loadBannerAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer
        adWorker = AdLoader2.createAdWorker(
            requireContext(),
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdEventListener() {
                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("").plus(msg)
                }

                override fun onAdLoaded() {
                    adWorker?.apply {
                        // The flag is checked again here, and show runs only while the activity is
                        // neither finishing nor destroyed.
                        val it = requireActivity()
                        if (DeviceFlags.isAdEnabled() && !it.isDestroyed && !it.isFinishing) {
                            show(it)
                        }
                    }
                }
            }
        )

        if (DeviceFlags.isAdEnabled()) {
            adWorker?.load()
        }
    }

    override fun onDestroy() {
        // Releases the ad worker before the base teardown, and is skipped if no worker was
        // created.
        adWorker?.destroy()
        super.onDestroy()
    }
}
