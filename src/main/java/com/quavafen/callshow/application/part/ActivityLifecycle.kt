/*
 * Watches activity lifecycle events through ActivityLifecycleHub and opens LaunchAdActivity when
 * the app comes back to a listed activity after more than ten seconds away. onActivityStopped2
 * records the stop time and onActivityStarted2 measures against it. The companion flags
 * launchAdAllowed and enabled live outside any instance and can be set from anywhere to suppress
 * the check.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.content.Intent
import android.os.Build
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.module.launch.LaunchAdActivity
import unnamed.ActivityLifecycleHub
import unnamed.DeviceFlags

/**
 * Activity生命周期的监听，用于控制ad等
 */
class ActivityLifecycle : ActivityLifecycleHub.ActivityListener {

    companion object {

        // 设置是否可以跳出ad
        private var launchAdAllowed = true

        @JvmStatic
        fun setLaunchAdAllowed(launchAdAllowed: Boolean) {
            Companion.launchAdAllowed = launchAdAllowed
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

        // 为 false 时跳过一次 onActivityStarted2 的判定，随后恢复为 true
        private var enabled = true

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            Companion.enabled = enabled
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * 日志输出标志
     */
    private val logTag = StringDecoder.decode("")

    /**
     * Built on first use; entries are compared with Activity.localClassName, and index 0 is the
     * one treated as the first activity.
     */
    private val allowLaunchAdActivityName by lazy {
        val list = arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        list
    }

    /**
     * 最近一次记录的时间，-1 表示尚未记录
     */
    private var lastStopTime = -1L

    override fun onActivityCreated2(activity: Activity?) {
        for (i in 0 until 10) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityStarted2(activity: Activity?) {
        // Both branches end with enabled set to true, so a false from setEnabled skips exactly one
        // start event.
        enabled = if (enabled) {
            val currentTime = System.currentTimeMillis()
            // 是否为 allowLaunchAdActivityName 中的第一个 activity
            val firstActivity = allowLaunchAdActivityName[0] == activity?.localClassName
            // Nothing is checked until a first stop is recorded, so the first activity start after
            // launch never opens the ad here.
            if (activity != null && lastStopTime != -1L) {
                // Example: a stop at 1000 ms and a start at 12001 ms give 11001 > 10000, so the ad
                // opens if ads are enabled, the activity is listed and launchAdAllowed holds; a
                // start at 11000 ms gives exactly 10000 and does not.
                val shouldLaunchAd =
                    (currentTime - lastStopTime > 10 * 1000)
                            && DeviceFlags.isAdEnabled()
                            && allowLaunchAdActivityName.contains(activity.localClassName)
                            && launchAdAllowed
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                if (shouldLaunchAd) {
                    "$logTag${StringDecoder.decode("")}"
                    NotificationPermissionHelper.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to firstActivity
                    )
                    // The ad activity opens on top of the current one, and the transition
                    // animation is turned off.
                    activity.startActivity(Intent(activity, LaunchAdActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                } else {
                    launchAdAllowed = true
                    if (firstActivity) {
                        // The guide hears that the first listed activity is shown only when no ad
                        // covers it.
                        GuideConfig.onFirstActivityShown()
                    }
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            true
        } else {
            true
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityStopped2(activity: Activity?) {
        // Every activity stop updates the time, including switches between activities inside the
        // app, so the gap runs from the latest stop of any activity.
        lastStopTime = System.currentTimeMillis()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
    override fun onActivityDestroyed(activity: Activity?) {
        for (i in 0 until 10) {
        }
    }
}
