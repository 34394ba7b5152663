/*
 * Decides what a back press on the main screen does: when ads are enabled and today's quota is
 * unused, it loads an ad through AdWorker and consumes the press; otherwise it falls back to a
 * press-twice-to-exit toast. A stored show-count parcel and a stored ad timestamp in MMKV carry
 * the daily quota across launches. In-memory flags allow a single load per instance and close the
 * loading window five seconds after it starts. As a lifecycle observer it destroys the ad worker
 * when its owner is destroyed.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.startOfDayMillis
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvUtils
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import unnamed.DeviceFlags

class MainBackPressed : DefaultLifecycleObserver {

    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * Set only when a stored ad time from today exists and today's count is below one; it then
     * selects between the two ad ids at load time.
     */
    private var adPending = false

    private var adWorker: AdWorker? = null

    private var toastShown = false
    /**
     * Cleared five seconds after the first load starts, so from then on every press takes the
     * toast branch.
     */
    private var canLoadAd = true
    /**
     * Keeps it to one AdWorker created and loaded per instance; later presses inside the window
     * return false without loading again.
     */
    private var needsLoad = true

    fun startFlowAdActivity(activity: Activity) {
        activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
    }

    fun showAd(activity: Activity) {
        // Saves count 1 with the current time before showing, so later checks in tryShowAd treat
        // today's quota as used.
        MmkvUtils.putParcelable(adCountKey, AdShowCount(1, System.currentTimeMillis()))
        adWorker?.show(activity)
    }

    fun recordFirstAdTime() {
        // Writes only when nothing is stored yet (0), so an earlier recorded time is never
        // overwritten.
        if (MmkvUtils.getLong(adTimeKey, 0L) == 0L) {
            MmkvUtils.putLong(adTimeKey, System.currentTimeMillis())
        }
    }

    /**
     * 处理返回键：可加载广告时加载广告并返回 false；否则弹出提示，两秒内再次按下时返回 true
     */
    fun tryShowAd(activity: Activity): Boolean {
        val shouldLoad = if (DeviceFlags.isAdEnabled()) {
            val showCount = MmkvUtils.getParcelable(adCountKey, AdShowCount::class.java) ?: AdShowCount(0, 0L)
            // With nothing stored the time is 0, which is never after today's start, so the quota
            // check is skipped and loading is allowed.
            val isToday = MmkvUtils.getLong(adTimeKey, 0L) > Calendar.getInstance().startOfDayMillis()
            if (isToday) {
                if (showCount.getTodayCount() < 1) {
                    adPending = true
                    true
                } else {
                    false
                }
            } else {
                true
            }
        } else {
            false
        }

        // Example: ads enabled and no stored time, so the first press loads the ad and returns
        // false; after five seconds canLoadAd is false and presses go to the toast branch.
        return if (shouldLoad && canLoadAd) {
            if (needsLoad) {
                needsLoad = false
                val adId = if (adPending) StringDecoder.decode("") else StringDecoder.decode("")
                val adRequest = SceneAdRequest(adId)
                adWorker = AdWorker(activity, adRequest, null, MainBackPressAdListener(this, activity))
                adWorker?.load()
                handler.postDelayed(getDisableAdLoadRunnable(), 5000L)
            }
            false
        } else {
            // Returns the flag as it was before the toggle: the first press shows the toast and
            // returns false, and a second press within two seconds returns true.
            val wasToastShown = toastShown
            if (!toastShown) {
                val appName = AppUtils.getAppName()
                ToastUtils.showShort(StringDecoder.decode("") + appName)
            }
            toastShown = !toastShown
            // Each press schedules a reset, so a press more than two seconds after the toast again
            // counts as a first press.
            handler.postDelayed(getResetToastFlagRunnable(), 2000L)
            wasToastShown
        }
    }

    private fun disableAdLoad() {
        canLoadAd = false
    }

    private fun getDisableAdLoadRunnable(): () -> Unit {
        return ::disableAdLoad
    }

    private fun resetToastFlag() {
        toastShown = false
    }

    private fun getResetToastFlagRunnable(): () -> Unit {
        return ::resetToastFlag
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy();
    }

    companion object {

        /**
         * A flag shared by every instance through the static setter and getter; nothing in this
         * class reads it.
         */
        private var adShown = false

        private val adCountKey = StringDecoder.decode("")
        private val adTimeKey = StringDecoder.decode("")

        @JvmStatic
        fun setAdShown(value: Boolean) {
            adShown = value
        }

        @JvmStatic
        fun getAdShown(): Boolean = adShown
    }
}
