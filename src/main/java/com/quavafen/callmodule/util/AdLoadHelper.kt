/*
 * Loads and shows an ad for a given key through the ark SDK's AdWorker and reports the outcome to
 * an AdShowCallback. loadAndShowAd returns without calling the callback when either AdConfigPrefs
 * flag is set, the activity is finishing or destroyed, or the key is empty. Otherwise the listener
 * shows the ad once it loads, reports false on load or show failure, and reports true on close.
 * The slot and scene id are plain stored values with setters and getters.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdConfigPrefs
import unnamed.AdShowCallback

object AdLoadHelper {
    /**
     * Only stored and read back through getAdSlot; nothing in this object uses it.
     */
    private var adSlot: Int = 0
    private var adSceneId: Int = 0

    @JvmStatic
    fun setAdSlot(adSlotInt: Int) {
        adSlot = adSlotInt
    }


    @JvmStatic
    fun isAdAllowed(): Boolean {
        // Ads are allowed only when both flags are false.
        return !AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()
    }

    @JvmStatic
    fun loadAndShowAd(adKey : String, activity: Activity, callback: AdShowCallback) {

        // These early returns never invoke the callback, so a caller waiting on onResult hears
        // nothing.
        if (!isAdAllowed()) {
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (TextUtils.isEmpty(adKey)) {
            return
        }


        val params = AdWorkerParams().apply {
            bannerContainer = null
        }

        // Lets the listener reach the worker it is passed to.
        var workerRef: AdWorker? = null
        val worker = AdWorker(activity, SceneAdRequest(adKey), params, object : AdEventListener() {

            override fun onAdFailed(errorMsg: String) {
                super.onAdFailed(errorMsg)
                callback.onResult(false)
            }

            override fun onAdLoaded()
            {
                super.onAdLoaded()
                // The activity may have ended during loading; the ad is then neither shown nor
                // reported.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }


                // workerRef is assigned before load() is called below, so it holds the worker that
                // raised this event.
                workerRef?.show(activity)

            }

            override fun onAdClicked() {
                super.onAdClicked()
            }


            // This no-argument overload reports false; the ErrorInfo overload below only calls
            // super.
            override fun onAdShowFailed() {
                super.onAdShowFailed()
                callback.onResult(false)
            }


            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Closing the ad counts as success.
                callback.onResult(true)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
            }


        })
        workerRef = worker

        // Loading starts only after workerRef is set, so onAdLoaded can show through it.
        worker.load()

    }


    @JvmStatic
    fun setAdSceneId(adSceneIdInt: Int) {
        adSceneId = adSceneIdInt
    }



    @JvmStatic
    fun getAdSlot() = adSlot

    @JvmStatic
    fun getAdSceneId() = adSceneId
}
