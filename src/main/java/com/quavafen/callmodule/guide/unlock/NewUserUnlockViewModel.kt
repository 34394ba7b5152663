/*
 * Drives a new-user unlock dialog through a fixed chain: a countdown, then a rewarded video, then
 * an interstitial, then a signal for the View to close. startCountDown runs the countdown in
 * viewModelScope, and its finish block calls loadRewardAd. Each end path of the reward ad (closed,
 * failed, show failed, or ads disabled) goes through onRewardAdDone, which posts adClosed and
 * starts loadInterstitialAd. Each interstitial end path posts countDownFinished. The ad workers
 * are kept in fields so their listeners can show them and onCleared can destroy them.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.launchCountDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.EventTracker

/**
 * 新手解锁弹窗：倒计时结束后拉激励视频（并写入 MMKV 开关），激励视频结束后拉插屏，插屏结束后通知 View 关闭弹窗。
 */
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true by cancelCountDown and loadRewardAd and never reset. The countdown finish block
     * tracks its event only if it flips this from false to true, so an earlier cancel or reward
     * load suppresses the event.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * postValue is used for both flags so that ad callbacks can update them from any thread.
     */
    private val adClosedMutable = MutableLiveData(false)
    /** 激励视频关闭或失败时为 true */
    val adClosed: LiveData<Boolean> = adClosedMutable

    private val countDownFinishedMutable = MutableLiveData(false)
    /** 插屏广告结束（关闭或失败）时设 true，View 订阅后关闭弹窗 */
    val countDownFinished: LiveData<Boolean> = countDownFinishedMutable

    private var countDownJob: Job? = null
    private var interstitialAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    @SuppressLint("StaticFieldLeak")
    private var rewardVideoView: RewardVideoAdTipView? = null

    private fun onRewardAdDone() {
        adClosedMutable.postValue(true)
        // 激励广告结束后紧接着拉插屏，插屏结束后再 notifyCountDownDone
        loadInterstitialAd()
    }

    private fun notifyCountDownDone() {
        countDownFinishedMutable.postValue(true)
    }

    /**
     * Stops the countdown without starting any ad, so the rest of the chain only runs if
     * loadRewardAd is called separately.
     */
    fun cancelCountDown() {
        cancelled.set(true)
        countDownJob?.cancel()
    }

    /** 拉激励视频并在展示时显示提示；结束后拉插屏，插屏结束后再通知关闭 */
    fun loadRewardAd() {
        // Marks the flow as cancelled and stops the countdown, so a reward load started early
        // cannot be followed by the countdown's tracking event.
        cancelled.set(true)
        countDownJob?.cancel()
        MmkvUtils.putBoolean(StringDecoder.decode(""), true)
        StringDecoder.decode("")
        rewardAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    StringDecoder.decode("")
                    rewardAdWorker?.let { worker ->
                        val activity = ActivityUtils.getTopActivity()
                        // The ad is shown only on a live top activity while ads are enabled.
                        // Otherwise this callback shows nothing and does not move the chain
                        // forward.
                        if (activity != null && DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    StringDecoder.decode("")
                    MmkvUtils.putBoolean(StringDecoder.decode(""), true)
                    // The tip view is built on whatever activity is on top when the ad appears. It
                    // is kept so onAdClosed can dismiss it.
                    rewardVideoView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardVideoView?.show(StringDecoder.decode(""), true)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    StringDecoder.decode("") + errorInfo?.message
                    onRewardAdDone()
                }

                override fun onAdShowFailed() {
                    StringDecoder.decode("")
                    onRewardAdDone()
                }

                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                    onRewardAdDone()
                }

                override fun onAdClosed() {
                    StringDecoder.decode("")
                    rewardVideoView?.dismiss()
                    rewardVideoView = null
                    // The tip is dismissed and dropped before moving on, so the view is not held
                    // while the interstitial runs.
                    onRewardAdDone()
                }
            }
        )
        // When ads are disabled, the chain skips straight ahead. onRewardAdDone posts
        // adClosed=true, and loadInterstitialAd then hits the same check and posts
        // countDownFinished=true without loading any ad.
        rewardAdWorker?.let { worker ->
            if (DeviceFlags.isAdEnabled()) {
                worker.load()
            } else {
                onRewardAdDone()
            }
        }
    }

    /** 拉插屏并在加载后展示；关闭或失败后调用 notifyCountDownDone */
    fun loadInterstitialAd() {
        // Shows the interstitial using the same top-activity guard as the reward ad. Closing it, a
        // load failure, or a show failure each end the chain.
        interstitialAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    interstitialAdWorker?.let { worker ->
                        val activity = ActivityUtils.getTopActivity()
                        if (activity != null && DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    StringDecoder.decode("")
                    notifyCountDownDone()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    notifyCountDownDone()
                }

                override fun onAdFailed(msg: String?) {
                    notifyCountDownDone()
                }

                override fun onAdShowFailed() {
                    notifyCountDownDone()
                }
            }
        )
        interstitialAdWorker?.let { worker ->
            if (DeviceFlags.isAdEnabled()) {
                worker.load()
            } else {
                notifyCountDownDone()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        rewardVideoView = null
        // Both workers are destroyed here because they live as long as this ViewModel, and their
        // listeners refer back to it.
        rewardAdWorker?.destroy()
        interstitialAdWorker?.destroy()
    }

    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        // Runs a count of 5 through launchCountDown, passing each tick to the caller. Because it
        // uses viewModelScope, the countdown stops when the ViewModel is cleared.
        countDownJob = launchCountDown(
            5,
            onTick,
            {
                if (cancelled.compareAndSet(false, true)) {
                    EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                // The View's onFinish runs before the reward load starts, so the UI reacts to the
                // end of the countdown first.
                onFinish()
                loadRewardAd()
            },
            viewModelScope
        )
    }
}
