/*
 * Runs the launch screen. It reads an optional shortcut payload from the launching intent and
 * reports where the launch came from, then hands control to LaunchFlow's privacy check. The
 * onStatusChanged callback of that check does the one-time SDK, widget and permission-matching
 * setup. When the view model's readiness LiveData emits true, the activity either offers a widget
 * or goes straight to the splash ad in StartupView, while a progress countdown runs. StartupView
 * answers through FinishCallback: show() stops the countdown, and onFinish() schedules navigation
 * to MainActivity or to the shortcut's target page. pendingShow holds back the ad while a widget
 * request is open, pendingNavigate defers navigation until the activity is resumed, and onResume
 * consumes both.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.EventReporter
import callshow.common.util.ext.formatDate
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.augusandroid.server.ctscite.R
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import callshow.common.function.permission.notification.gone
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.GuideTimeRecord
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ActivityLifecycleHandler
import com.quavafen.callshow.application.part.ProcessStartupHelper
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomMatchHelper
import com.xm.ark.adcore.core.AdSdkManager
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.utils.MmkvUtils
import com.obraren.tool.utils.ThreadUtils2
import java.util.Calendar
import java.util.HashMap
import org.json.JSONObject
import unnamed.AdConfigPrefs
import unnamed.DeviceFlags
import unnamed.EventTracker
import unnamed.LaunchFlow
import unnamed.StatisticsReporter2

/**
 * Registered with ARouter under this path.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {
    private val logTag = StringDecoder.decode("")
    /**
     * Set once in onCreate from the intent. When non-null, setupWidgets skips the widget prompt
     * and navigateToMain opens the shortcut's target instead of MainActivity.
     */
    private var shortcutParcel: ShortcutParcel? = null
    /**
     * Set by the second widget callback in setupWidgets. While true, finishStartupIfIdle and
     * onFinish do nothing, and the next onResume clears it and retries finishStartupIfIdle.
     */
    private var pendingShow = false

    /**
     * Set by navigateWhenReady only when the device flag is off and the activity is not yet
     * RESUMED. onResume clears it and navigates.
     */
    @Volatile
    private var pendingNavigate = false
    /**
     * Only one countdown exists at a time, because startCountdown and scheduleLaunch both call
     * cancelCountdown first.
     */
    private var countDownTimer: CountDownTimer? = null

    private var startupView: StartupView? = null
    internal var progressBar: ProgressBar? = null
    private var loadingText: TextView? = null

    internal var timerSteps = 10

    /**
     * Resolves LaunchViewModel from this activity's ViewModelStore with the default factory, so it
     * survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(LaunchViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    private val launchViewModel: LaunchViewModel by viewModelLazy

    /**
     * Added as a lifecycle observer in onCreate, and used by setupWidgets to offer widget
     * placement.
     */
    private val widgetManager = WidgetManager()

    /**
     * Nulled in onDestroy, since this inner-class instance holds a reference to the activity.
     */
    private var launchFlow: LaunchFlow? = LaunchFlowImpl()

    inner class LaunchFlowImpl : LaunchFlow() {
        // Loads the splash ad and starts a 40 s countdown in 100 ticks, so each tick is 40000 /
        // 100 = 400 ms.
        fun continueLaunch() {
            StringDecoder.decode("")
            startupView?.loadAd()
            startCountdown(40000L, 100)
        }

        // Whatever the value of status, this runs the widget toggles, RomMatch setup, broadcast
        // and readiness check. Only when status is false does it also mark the shortcut launch,
        // start the ad and countdown, and do the one-time push init.
        override fun onStatusChanged(status: Boolean) {
            StringDecoder.decode("") + status

            GuideTimeRecord.saveFirstShowTime()
            CommonABTestManager.requestConfig()

            val app = launchViewModel.getApplication<Application>()
            val flagOn = DeviceFlags.isFlagOn()
            // All three widget providers get the same DeviceFlags value.
            ReHiUtils.reflectHi(app, ComponentName(app, WidgetCall::class.java), flagOn)
            ReHiUtils.reflectHi(app, ComponentName(app, Widget1x1::class.java), flagOn)
            ReHiUtils.reflectHi(app, ComponentName(app, WidgetFunction::class.java), flagOn)

            ProcessStartupHelper.applyStartupFlag(this@LaunchActivity)

            if (!status) {
                ShortcutHelper.markLaunched(this@LaunchActivity)
                continueLaunch()
                // The stored boolean defaults to true and is set to false right after
                // LocalPushManager.init, so the init runs once for as long as the MMKV data
                // persists.
                if (MmkvUtils.getBoolean(StringDecoder.decode(""), true)) {
                    LocalPushManager.init(application, false)
                    MmkvUtils.putBoolean(StringDecoder.decode(""), false)
                }
            }

            VideoCacheManager.init(applicationContext)

            val context = applicationContext
            RomMatchHelper.getInstance()
            // Skipped once PermissionHelper is initialized, so a repeated callback does not
            // rebuild the RomInfo.
            if (!PermissionHelper.isInitialized()) {
                val builder = RomInfo.Builder()
                builder.setDebug(false)
                builder.setEnabled(true)
                builder.setProductId(AppContextHolder.getInstance().productId)
                builder.setChannel(AdConfigPrefs.getCachedValue())
                builder.setOaid(AdSdkManager.getSceneParams().oaid ?: "")
                builder.setSource(9)
                // The map keys are the same numbers as each entry's permission type, so a later
                // put with key 1 or 31 replaces an earlier one.
                val permissions = HashMap<Int, AutoPermission>()
                // On Huawei or Honor, the ring entry (31) is always added. The floating-window
                // entry (1) is added only when video ringtones are unsupported and the API level
                // is below 26. Example: an unsupported Honor device on API 25 gets both entries,
                // and the same device on API 29 gets only 31.
                if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                    val ringPermission = AutoPermission()
                    ringPermission.setPermissionType(31)
                    ringPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                    if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < 26) {
                        val floatPermission = AutoPermission()
                        floatPermission.setPermissionType(1)
                        floatPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_floatwindow)
                        floatPermission.setTitle(StringDecoder.decode(""))
                        permissions[1] = floatPermission
                    }
                }
                // Vivo and Oppo always get both entries. If a device matched both branches, these
                // entries would replace the earlier ones.
                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    val floatPermission = AutoPermission()
                    floatPermission.setPermissionType(1)
                    floatPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_floatwindow)
                    floatPermission.setTitle(StringDecoder.decode(""))
                    permissions[1] = floatPermission
                    val ringPermission = AutoPermission()
                    ringPermission.setPermissionType(31)
                    ringPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                }
                builder.setPermissions(permissions)
                val romInfo = builder.build()
                RomMatchHelper.getInstance().init(context, romInfo)
            }

            (this@LaunchActivity).sendBroadcast(Intent(this@LaunchActivity, CallReceiver::class.java).apply {
                action = StringDecoder.decode("")
            })

            checkAbOrMarkReady()
        }
    }

    /**
     * If the activity is at least STARTED, the view model runs the A/B check and start. Otherwise
     * it only marks the launch as ready.
     */
    private fun checkAbOrMarkReady() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            launchViewModel.checkAbTestAndStart(this)
        } else {
            launchViewModel.markLaunchReady()
        }
    }

    /**
     * Cancels the countdown first so no tick lands after navigation begins. The navigation itself
     * is posted to the main thread.
     */
    private fun scheduleLaunch() {
        cancelCountdown()
        ThreadUtils2.runOnMain {
            navigateWhenReady()
        }
    }

    /**
     * With the device flag on, navigation happens at once in any lifecycle state. With it off,
     * navigation waits for RESUMED and is otherwise left to onResume through pendingNavigate.
     */
    private fun navigateWhenReady() {
        if (DeviceFlags.isFlagOn()) {
            navigateToMain()
        } else {
            val lcState = lifecycle.currentState
            if (!lcState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Navigate later from onResume
                pendingNavigate = true
            } else {
                navigateToMain()
            }
        }
    }

    private fun startCountdown(totalMs: Long, steps: Int) {
        // Returns early for a destroyed activity, so a late launch callback does not start a timer
        // on it.
        if (isDestroyed) return
        StringDecoder.decode("")
        cancelCountdown()
        // The tick interval is totalMs / steps using Long integer division. A steps value of 0
        // would throw ArithmeticException.
        countDownTimer = LaunchProgressTimer(totalMs, totalMs / steps, this, steps).apply { start() }
    }

    private fun setupWidgets() {
        // A shortcut launch skips both the notification request and the widget prompt, and goes
        // straight to the ad.
        if (shortcutParcel != null) {
            finishStartupIfIdle()
            return
        }
        launchViewModel.requestNotificationPermission()
        StringDecoder.decode("")
        // The first callback continues to the ad. The second sets pendingShow, which defers the ad
        // until onResume.
        widgetManager.requestAddWidget(this, {
            StringDecoder.decode("")
            finishStartupIfIdle()
        }) {
            StringDecoder.decode("")
            pendingShow = true
        }
    }

    private fun finishStartupIfIdle() {
        StringDecoder.decode("") + pendingShow
        // Keeps the ad from showing while a widget request is pending.
        if (!pendingShow) startupView?.showAd()
    }

    private fun navigateToMain() {
        StringDecoder.decode("")
        ActivityLifecycleHandler.clearPrivacyAgreed()
        val shortcut = shortcutParcel
        if (shortcut != null) {
            // The parcel is forwarded under the same "shortcut_parcel" key that onCreate reads. An
            // empty jumpPath falls back to "/app/MainActivity".
            NotificationPermissionHelper.openPageWithExtra(
                if (!TextUtils.isEmpty(shortcut.jumpPath)) shortcut.jumpPath else "/app/MainActivity",
                "shortcut_parcel" to shortcut
            )
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        launchViewModel.reportNotificationStatus()
        // Finishing removes the launch screen from the back stack after every navigation path.
        finish()
    }

    internal fun finishProgress() {
        // Jumps the bar to its maximum, however many ticks have run.
        progressBar?.let { it.progress = it.max }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the live wallpaper setting page
        if (requestCode == 10011) {
            if (WallpaperHelper.isWallpaperSet(this)) {
                // Resets the stored wallpaper-setting counter to 0 on success.
                MmkvUtils.putInteger("KEY_WALLPAPER_SETTING_COUNT", 0)
                EventTracker.trackEvent("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u6210\u529f")
            } else {
                EventTracker.trackEvent("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u5931\u8d25")
            }
            navigateToMain()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported after super.onBackPressed. The privacy-agreed flag is then cleared if it was
        // set.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            if (ActivityLifecycleHandler.isPrivacyAgreed()) StringDecoder.decode("") else StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        if (ActivityLifecycleHandler.isPrivacyAgreed()) {
            ActivityLifecycleHandler.clearPrivacyAgreed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        // Prefers a Parcelable extra. Failing that, it rebuilds the parcel from string extras,
        // which needs both type and name, with type equal to a ShortcutType constant name. A
        // missing jump path or tab becomes "", and an unknown type yields null, which means a
        // normal launch.
        val parcel: ShortcutParcel? = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel") ?: run {
            val type = intent?.getStringExtra("shortcut_type")
            val name = intent?.getStringExtra("shortcut_name")
            val jumpPath = intent?.getStringExtra("shortcut_jump_path") ?: ""
            val jumpTab = intent?.getStringExtra("shortcut_jump_tab") ?: ""
            if (type != null && name != null) ShortcutType.values().firstOrNull { it.name == type }?.let { ShortcutParcel(it, name, jumpPath, jumpTab) } else null
        }
        if (parcel != null) {
            // Dispatches on the enum ordinal, so reordering ShortcutType constants changes which
            // event each type reports. Ordinals outside 0..10 report nothing.
            when (parcel.type.ordinal) {
                0, 1 ->
                    EventTracker.trackEvent("\u684c\u9762\u5feb\u6377\u5165\u53e3\u70b9\u51fb", parcel.name)

                2 ->
                    NotificationPermissionHelper.reportClick(
                        "\u684c\u9762\u70b9\u51fb\u8fdb\u5165",
                        Calendar.getInstance().formatDate(),
                        parcel.id.toString()
                    )

                3, 4, 5, 6 ->
                    EventTracker.trackEvent("widget\u5c0f\u7ec4\u4ef6", parcel.name, "")

                7 -> {
                    StatisticsReporter2.report(10740, "1")
                    EventTracker.trackEvent("\u5e38\u9a7b\u901a\u77e5\u680f", parcel.id.toString(), "\u70b9\u51fb")
                }

                8, 9 ->
                    NotificationPermissionHelper.reportClick(
                        "\u901a\u77e5\u680f\u70b9\u51fb\u8fdb\u5165",
                        Calendar.getInstance().formatDate(),
                        parcel.id.toString()
                    )

                10 ->
                    EventTracker.trackEvent("\u6765\u7535\u63a8\u9001", parcel.name, "\u70b9\u51fb")

                else -> {}
            }
        }
        shortcutParcel = parcel
        lifecycle.addObserver(widgetManager)
        EventReporter.init()
        EventReporter.report(StringDecoder.decode(""))

        // Any exception from analytics tracking is caught, so the launch continues.
        try {
            SensorsDataAPI.sharedInstance().track("AppStart", JSONObject())
        } catch (e: Exception) {
            "\u5f02\u5e38" + e.message
        }

        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)
        // The callback is registered before the privacy flow starts, so StartupView's show and
        // onFinish calls reach this activity.
        startupView?.setFinishCallback(this)
        launchFlow?.checkPrivacyAndInit(this)
        // Bound to this activity's lifecycle. setupWidgets runs on every emission of true.
        launchViewModel.getReadyLive().observe(this) { ready ->
            if (ready) setupWidgets()
        }
    }

    override fun onDestroy() {
        launchFlow = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("") + pendingShow

        // If both flags are set, this resume handles only pendingShow. pendingNavigate stays set
        // for a later resume.
        if (pendingShow) {
            pendingShow = false
            finishStartupIfIdle()
        } else if (!DeviceFlags.isFlagOn() && pendingNavigate) {
            pendingNavigate = false
            navigateToMain()
        }
    }

    /**
     * Ignored while pendingShow is set. When the wallpaper is locked, ActivityLifecycle is
     * disabled and no navigation is scheduled here.
     */
    override fun onFinish() {
        StringDecoder.decode("") + pendingShow
        if (!pendingShow) {
            if (!WallpaperHelper.isWallpaperLocked(this)) {
                scheduleLaunch()
            } else {
                ActivityLifecycle.setEnabled(false)
            }
        }
    }

    /**
     * Hides the loading text and progress bar and stops the countdown, so no further progress
     * ticks run.
     */
    override fun show() {
        StringDecoder.decode("")
        loadingText?.gone()
        progressBar?.gone()
        cancelCountdown()
    }

}
