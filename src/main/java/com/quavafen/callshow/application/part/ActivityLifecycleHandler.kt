/*
 * Reacts to activity creation by reporting the current tab when the main screen appears, and by
 * sending a tracking event when either launch screen appears. The event value is chosen from a
 * boolean flag persisted in MMKV. The flag reads as true when no value is stored, and it is set to
 * false right after a launch screen sees it true. The "true" variant of the event is therefore
 * sent at most once, until something else stores true again. The started, stopped and destroyed
 * callbacks take no action on the activity.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.MmkvUtils
import unnamed.ActivityLifecycleHub
import unnamed.EventTracker

internal class ActivityLifecycleHandler : ActivityLifecycleHub.ActivityListener {

    override fun onActivityCreated2(activity: Activity?) {

        if (activity is MainActivity) {
            activity.reportCurrentTab()
        } else if (activity is LaunchActivity || activity is LaunchAdActivity) {
            // 启动页、launch广告页埋点
            EventTracker.track(
                StringDecoder.decode(""),
                if (isPrivacyAgreed()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            // The event's middle argument was picked from the flag before this check, and the flag
            // is cleared only afterwards. So this launch screen still reports the stored value,
            // and later launch screens take the other branch.
            if (isPrivacyAgreed()) {
                clearPrivacyAgreed()
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityStarted2(activity: Activity?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityStopped2(activity: Activity?) {
        for (i in 0 until 10) {
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    companion object {

        @JvmStatic
        fun isPrivacyAgreed(): Boolean {
            // A missing key reads as true, so the flag counts as set until something stores false.
            val agreed = MmkvUtils.getBoolean(StringDecoder.decode(""), true)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return agreed
        }

        @JvmStatic
        fun clearPrivacyAgreed() {
            // Stores false rather than removing the key, because a removed key would read as true
            // again through the default in isPrivacyAgreed.
            MmkvUtils.putBoolean(StringDecoder.decode(""), false)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
