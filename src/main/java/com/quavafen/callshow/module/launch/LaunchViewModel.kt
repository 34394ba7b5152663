/*
 * Runs the launch-time permission chain and reports through readyLive when launch is ready.
 * checkAbTestAndStart either marks ready at once or waits for an A/B test, after which
 * onAbTestResult picks either a direct storage request or a first PermissionX round over
 * getPermissionList. That first round is followed by a second round over permissions and then the
 * storage request. Each step starts inside the previous step's callback, so the order is fixed and
 * every outcome, granted or denied, moves on to the next step. The storage request's callbacks all
 * set readyLive to true, ending the chain, while notification prompting and notification-status
 * reporting are separate public calls.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.EventReporter
import callshow.common.util.FeatureSwitch
import callshow.common.util.PermissionManger
import callshow.common.util.PrefsUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionX
import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.DeviceFlags
import unnamed.EventTracker

/**
 * 闪屏权限与准备状态管理
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true only by markLaunchReady and by the storage-permission callbacks; callers reach
     * it through getReadyLive.
     */
    private val readyLive = Live<Boolean>()

    /**
     * Delegated to PrefsUtil; requestNotificationPermission prompts only while it reads true and
     * writes false right after, so the prompt runs once until the stored value changes.
     */
    private var pushPromptFlag by PrefsUtil(
        StringDecoder.decode(""),
        true
    )

    /**
     * Built on the first getPermissionList call and cached. It starts with one entry and adds one
     * on Android 8.0 (API 26) and up. It then adds two more, except on Huawei, Honor or Xiaomi
     * devices where video ringtones are supported. E.g. a non-Huawei API 28 device gets four
     * entries, and a Huawei API 28 device with ringtone support gets two.
     */
    private val permissionListLazy = lazy {
        val permissions = arrayListOf<String>(StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.add(StringDecoder.decode(""))
        }
        // The Honor test ignores case, so "honor" and "Honor" both match.
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
            if (!VideoRingtoneHelper.isRingtoneSupported(getApplication())) {
                permissions.addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
            }
        } else {
            permissions.addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        permissions
    }

    /**
     * Evaluated once when the view model is built, not lazily; always one entry, chosen by the
     * same brand and ringtone check, and requested in the second PermissionX round by
     * requestPermissions.
     */
    private val permissions =
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isRingtoneSupported(getApplication())) {
                arrayListOf<String>(StringDecoder.decode(""))
            } else {
                arrayListOf<String>(StringDecoder.decode(""))
            }
        } else {
            arrayListOf<String>(StringDecoder.decode(""))
        }

    private fun getPermissionList(): ArrayList<String> {
        val value = permissionListLazy.value
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return value
    }

    /**
     * Final step of the chain: whichever of the granted, denied or nolonger callbacks
     * PermissionManger runs, readyLive becomes true, so a refusal does not block launch; the
     * callbacks differ only in the flags and events they report.
     */
    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        PermissionManger.request(
            activity,
            granted = {
                EventReporter.setFlag(StringDecoder.decode(""), true)
                AnalyticsUtils.reportStay(StringDecoder.decode(""), true)
                EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                getReadyLive().value = true
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            },
            denied = {
                EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                EventReporter.setFlag(StringDecoder.decode(""), false)
                AnalyticsUtils.reportStay(StringDecoder.decode(""), false)
                getReadyLive().value = true
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            },
            nolonger = {
                EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                EventReporter.setFlag(StringDecoder.decode(""), false)
                getReadyLive().value = true
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            })
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * First PermissionX round over getPermissionList; the callback passes this view model to the
     * companion's requestPermissions, which starts the second round.
     */
    private fun requestPermissionList(activity: FragmentActivity) {
        EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        PermissionX.init(activity)
            .permissions(getPermissionList())
            .request { allGranted, grantedList, deniedList ->
                requestPermissions(activity, this, allGranted, grantedList, deniedList)
            }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 请求通知栏权限申请
     */
    fun requestNotificationPermission() {
        // Prompts only when both DeviceFlags.isLaunchFlag and FeatureSwitch are on, and only while
        // pushPromptFlag is still true.
        if (DeviceFlags.isLaunchFlag() && FeatureSwitch.isEnabled()) {
            val notifyFlag = pushPromptFlag
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (notifyFlag) {
                EventTracker.report(StringDecoder.decode(""), action = StringDecoder.decode(""))
                HeytapPushManager.requestNotificationPermission()
                pushPromptFlag = false
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Reports whether notifications are enabled: with FeatureSwitch on for any device, otherwise
     * only on vivo; other devices report nothing.
     */
    fun reportNotificationStatus() {
        if (FeatureSwitch.isEnabled()) {
            if (NotificationPermissionHelper.isEnabled(getApplication())) {
                EventTracker.report(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                EventTracker.report(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        } else if (RomUtils.isVivo()) {
            if (NotificationPermissionHelper.isEnabled(getApplication())) {
                EventTracker.report(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                EventTracker.report(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Entry point of the chain. With DeviceFlags.isLaunchFlag set and isOtherFlag clear, readiness
     * waits for the A/B test result via onAbTestResult; in every other case readyLive is set at
     * once and this call requests no permission.
     */
    fun checkAbTestAndStart(activity: FragmentActivity) {
        if (DeviceFlags.isLaunchFlag() && !DeviceFlags.isOtherFlag()) {
            CommonABTestManager.runAbTest(385) { endCode, tag ->
                onAbTestResult(this, activity, endCode, tag)
            }
        } else {
            markLaunchReady()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun getReadyLive(): Live<Boolean> {
        for (i in 0 until 10) {
        }
        return readyLive
    }

    /**
     * Skips the whole permission chain; used by checkAbTestAndStart when the A/B test does not
     * run.
     */
    fun markLaunchReady() {
        readyLive.value = true
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Callback bodies live here and take the view model as a parameter, reaching its private
     * members because a companion shares the class's private scope.
     */
    companion object {

        private fun requestPermissions(
            activity: FragmentActivity,
            launchViewModel: LaunchViewModel,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // Reports the first round's outcome, then starts the second round over permissions
            // whatever that outcome was.
            if (allGranted) {
                EventTracker.report(
                    StringDecoder.decode(""),
                    actionValue1 = StringDecoder.decode(""),
                    action = StringDecoder.decode("")
                )
            } else {
                EventTracker.report(
                    StringDecoder.decode(""),
                    actionValue1 = StringDecoder.decode(""),
                    action = StringDecoder.decode("")
                )
            }
            EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            PermissionX.init(activity)
                .permissions(launchViewModel.permissions)
                .request { granted, grantedPermissions, deniedPermissions ->
                    onPermissionResult(launchViewModel, activity, granted, grantedPermissions, deniedPermissions)
                }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        private fun onPermissionResult(
            launchViewModel: LaunchViewModel,
            activity: FragmentActivity,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            if (allGranted) {
                EventTracker.report(StringDecoder.decode(""),  StringDecoder.decode(""), StringDecoder.decode(""))
            } else {
                EventTracker.report(StringDecoder.decode(""),  StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // Storage is requested whether or not this round was fully granted.
            launchViewModel.requestStoragePermission(activity)
            for (i in 0 until 10) {
            }
        }

        private fun onAbTestResult(
            launchViewModel: LaunchViewModel,
            activity: FragmentActivity,
            endCode: Int,
            tag: String?
        ) {
            // Only a tag equal to this decoded value skips both PermissionX rounds and goes
            // straight to storage; any other tag runs the full chain.
            if (StringDecoder.decode("") == tag) {
                launchViewModel.requestStoragePermission(activity)
            } else {
                launchViewModel.requestPermissionList(activity)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
