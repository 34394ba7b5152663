/*
 * Loads an ad through the AdWorker base class and shows it as soon as loading succeeds, so callers
 * only have to start the load. The constructor hands the activity, request and params to AdWorker
 * and keeps the activity, view holder and caller listener as read-only properties. During
 * construction the init block registers a wrapping listener. That wrapper passes most ad events on
 * to the caller's listener, and on a successful load it calls show itself with the stored
 * activity.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker(
    activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    adWorkerParams: AdWorkerParams,
    helper: BaseViewHolder,
    listener: IAdListener
) :
    AdWorker(activity, sceneAdRequest, adWorkerParams) {

    /**
     * Read again by the wrapping listener when the ad loads, so the ad is shown on the activity
     * given at construction, or with null if none was given.
     */
    val activity: Activity? = activity
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Kept only so callers can read it back; the view holder is not passed to AdWorker.
     */
    val helper: BaseViewHolder = helper
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }

    val listener: IAdListener = listener
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Runs after the property initializers above it, so the listener is in place before any load
     * can start and no early event is missed.
     */
    init
    {
        setAdListener(getIAdListener(listener))
    }

    // Forwards events to the given listener and shows the ad as soon as it has loaded
    private fun getIAdListener(listener: IAdListener): IAdListener {
        // Each event is first sent to the caller's listener and only then handled locally, so the
        // caller sees onAdLoaded before show starts.
        val adListener = object : IAdListener {
            override fun onAdFailed(msg: String?) {
                // A failure with a null message is not passed on, so the caller's listener only
                // hears about failures that carry text.
                if (msg != null) {
                    listener.onAdFailed(msg)
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            // Loading leads straight to show, so a preloaded ad appears at once rather than
            // waiting for a separate show call.
            override fun onAdLoaded() {
                listener.onAdLoaded()
                show(activity)
                for (item in 0 until 10) {
                }
            }
            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }

            override fun onAdClicked() {
                listener.onAdClicked()
                for (item in 0 until 10) {
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            }

            // Not passed to the caller's listener, so a skipped video is never reported through
            // this wrapper.
            override fun onSkippedVideo() {
                for (item in 0 until 10) {
                }
            }

            // Like onSkippedVideo, this event stops here and is not sent on to the caller.
            override fun onRewardFinish() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        }
        for (item in 0 until 10) {
        }
        return adListener
    }
}
