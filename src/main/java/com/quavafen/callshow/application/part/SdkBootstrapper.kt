/*
 * Implements the AdManager callbacks that start the ad SDK and related services and send device
 * and status reports. initSdk assembles SceneAdParams from MMKV, feature toggles, the channel name
 * and decoded constants, records an analytics event, then starts the SDK through one of two entry
 * points chosen by the privacy argument. Crash reporting is handed to a worker at once, while
 * Umeng setup is posted to a worker 3000 ms later. The report methods build POST requests and
 * enqueue them with the caller's IResponse. Several other methods forward straight to functions in
 * com.elravo.tool.launch and drop the Context they receive.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build
import com.elravo.tool.launch.ChainedTask
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.GroupInfoLoader
import com.elravo.tool.launch.UmengInitTask
import com.qq.e.R
import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdSdkManager
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.FeatureToggle
import com.obraren.tool.utils.MmkvUtils
import com.obraren.tool.utils.RootChecker
import com.obraren.tool.utils.ThreadUtils2
import java.util.Objects
import unnamed.AdChannelHelper
import unnamed.AdConfigPrefs
import unnamed.AdManager
import unnamed.AdRouterProvider
import unnamed.ApiRequest
import unnamed.ChannelHelper
import unnamed.DeviceReporter

internal class SdkBootstrapper : AdManager {

    override fun initSdk(application: Application?, privacyAgreed: Boolean) {
        // Debug logging stays off unless "DEBUG_LOG" has been stored as true. Net mode is 1 when
        // the network toggle does not match and 0 when it does. The GDT id is filled with the
        // channel name for this application, not a decoded constant. App name and notification
        // content become null when application is null, through the safe calls. Privacy mode is 1
        // only when the channel name equals the decoded value, otherwise 0.
        val adParams = SceneAdParams.builder()
            .setDebug(MmkvUtils.getBoolean("DEBUG_LOG", false)) // 调试模式
            .setNetMode(if (!FeatureToggle.isNetworkMatch()) 1 else 0) // 接口环境
            .setKleinAppId("")
            .setCompanyName(StringDecoder.decode(""))
            .setKuaiShouAppId(StringDecoder.decode(""))
            .setBaiduAppId("") // 百度
            .setCsjMediationAppId("") // CSJ聚合
            .setPrdid(StringDecoder.decode(""))
            .setGdtAppId(ChannelHelper.getChannelName(application)) // GDT
            .setAppVersion(StringDecoder.decode(""))
            .setCsjGameMinimumAdIdFlag(101)
            .setAppName(
                application?.resources?.getString(R.string.app_name)
            ) // 自定义app名称
            .setShuMengAppKey(AdConfigPrefs.getCachedValue()) // 数美的appKey
            .setNotificationContent(application?.packageName)
            .setRequestHeaderHandler(AppInfoProvider(application)) // 请求头处理器
            .setCanShowNotification(false)
            .setEnableAdClickStatisticsInstall(true)
            .setShuMengAppKeyAlt(StringDecoder.decode(""))
            .setNeedInitOaid(true)
            .setEnableInnerAttribution(FeatureToggle.isEnabled())
            .setPrivacyMode(if (ChannelHelper.getChannelName(application).equals(StringDecoder.decode(""))) 1 else 0)
            .setSupportGroupPackages(true)
            .build()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Chooses which of two decoded labels is reported, with the second, fixed argument, to the
        // analytics call below.
        val authFlag = if (privacyAgreed) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        AnalyticsUtils.reportEvent(
            authFlag,
            StringDecoder.decode("")
        )
        // The device id is pushed only while the toggle is on, and always before either SDK init
        // call below.
        if (FeatureToggle.isEnabled()) {
            AdSdkManager.updateDeviceId(
                AdChannelHelper.getDeviceId(application)
            )
        }
        // The listener already held by adParams is wrapped in a ChainedTask here, which must
        // happen before adParams is passed to the SDK, since that call receives this same object.
        adParams.privacyPolicyListener = ChainedTask(adParams.privacyPolicyListener)
        // With the privacy argument true, the SDK starts through initOnCreate; otherwise it starts
        // through init with the same params.
        if (privacyAgreed) {
            AdSdkManager.initOnCreate(application, adParams)
        } else {
            AdSdkManager.init(application, adParams)
        }
        // LogUtils debug mode is on exactly when RootChecker reports a rooted device.
        LogUtils.setDebug(RootChecker.isRooted())
        if (!privacyAgreed) {
            application!!
        }
    }

    override fun initCrashReport(application: Application) {
        // Runs the crash-report task through ThreadUtils2.execute instead of on the calling
        // thread.
        ThreadUtils2.execute(CrashReportInitTask(application))
    }

    override fun initUmengDelayed(application: Application, privacyAgreed: Boolean) {
        // Delays Umeng setup by 3000 ms on a worker and passes the privacy flag through to the
        // task.
        ThreadUtils2.postWorkerDelayed(
            UmengInitTask(privacyAgreed, application),
            3000L
        )
    }
    override fun onPostInit(application: Application) {
    }

    override fun reportDevice(context: Context) {
        // Null is passed as the second argument, so the device report is sent without a callback.
        DeviceReporter.getInstance().reportDeviceInfo(context, null)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun reportResponse(response: IResponse<Any>) {
        Objects.requireNonNull(DeviceReporter.getInstance())
        // The cast throws ClassCastException if the builder returns anything other than an
        // ApiRequest, and the caller's response object is handed to enqueue as the callback.
        val request = RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiRequest
        request.enqueue(response)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    /**
     * Repeats reportResponse step for step: a POST to a decoded path, enqueued with the given
     * response.
     */
    override fun reportResponseAlt(response: IResponse<Any>) {
        Objects.requireNonNull(DeviceReporter.getInstance())
        val request = RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiRequest
        request.enqueue(response)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initAdRouter(application: Application?) {
        val launchFlag = LaunchFlagHolder.launchFlag
        val brand = Build.BRAND
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Throws NullPointerException here when application is null, before the router is
        // consulted.
        val app = application!!
        val router = ServiceRouter.getInstance()
        Objects.requireNonNull(router)
        // The provider is looked up by a decoded path and cast to a nullable type. A missing
        // provider simply skips init below, while a provider of another type throws
        // ClassCastException.
        val provider = router.navigateProvider(
            StringDecoder.decode("")
        ) as AdRouterProvider?
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        provider?.init(app)
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun loadGroupInfo(application: Application) {
        GroupInfoLoader.loadGroupInfo(application)
    }

    /**
     * The event string is not used.
     */
    override fun onEventTag(event: String?) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun requestReviewStatus(context: Context, response: IResponse<Any>) {
        // Context is not passed on; only the response reaches the launch-module function.
        com.elravo.tool.launch.requestReviewStatus(response)
    }

    override fun refreshIfStale() {
        com.elravo.tool.launch.fetchIfStale()
    }

    override fun uploadReport(
        context: Context,
        isFirstLaunch: Boolean,
        reportTag: String,
        forceUpload: Boolean,
        response: IResponse<Any>
    ) {
        // Forwards every argument except context, in the same order.
        com.elravo.tool.launch.uploadReport(isFirstLaunch, reportTag, forceUpload, response)
    }
}
