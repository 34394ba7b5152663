/*
 * Loads the exit-flow banner ad into a given container and calls the supplied block to leave the
 * page when loading fails, showing fails, or no ad has been shown within three seconds.
 * loadBackPressFlowAd first starts a timer coroutine, then creates and loads an AdWorker whose
 * listener shows the ad only while the activity is alive and MainBackPressed reports the exit ad
 * as shown. adShown is written from the SDK callback and read on a Dispatchers.Default thread,
 * hence @Volatile. onCleared destroys the worker.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

/**
 * desc : 退出流程广告
 */
internal class BackPressAdViewModel(application: Application) : AndroidViewModel(application) {

    @Volatile
    private var adShown = false
    /**
     * Kept so the listener can show it and onCleared can destroy it; each call to
     * loadBackPressFlowAd replaces it.
     */
    private var adWorker: AdWorker? = null

    /**
     * 3 * 1000L gives 3000 ms before the fallback close.
     */
    private val delayMillis = 3 * 1000L

    fun loadBackPressFlowAd(
        activity: Activity,
        adContainView: ViewGroup,
        block: () -> Unit
    ) {
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        // The loaded banner is rendered into this container.
        adWorkerParams.bannerContainer = adContainView
        // Close the page if no ad has been shown once the delay has passed
        viewModelScope.launch(Dispatchers.Default) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            }
            // viewModelScope cancels this coroutine when the ViewModel is cleared, so the timer
            // ends with it.
            delay(delayMillis)
            if (!adShown) {
                // If block already ran after a load failure and finished the activity, isFinishing
                // is true here, so block does not run a second time.
                if (!activity.isFinishing) {
                    // In this path block is invoked on a Dispatchers.Default thread, not the main
                    // thread.
                    block.invoke()
                }
            }
        }

        adWorker = AdWorker(
            activity, sceneAdRequest, adWorkerParams,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    if (!activity.isFinishing) {
                        // When the exit ad is not marked shown, adShown stays false and the timer
                        // calls block after 3000 ms.
                        if (MainBackPressed.getAdShown()) {
                            // Set before show so the timer sees it even while showing is in
                            // progress.
                            adShown = true
                            adWorker?.show(activity)
                        }
                    }
                }

                override fun onAdFailed(errorInfo: String?) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    // A load failure closes at once instead of waiting for the timer.
                    block.invoke()
                }

                override fun onAdShowFailed() {
                    for (i in 0 until 10) {
                    }
                    // A show failure also closes at once.
                    block.invoke()
                }

                override fun onAdShowed() {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken")
                        }
                    }
                }
            }
        )
        // Loading starts after the timer is launched, so the 3000 ms countdown includes loading
        // time.
        adWorker?.load()

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
        for (b in 0 until 10) {
        }
    }
}
