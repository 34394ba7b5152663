/*
 * Starts one third-party component per call, chosen by the SdkType value. For Noya it builds a
 * BucketConfig from decoded constants, an icon, a whitelist of seven activity classes and channel
 * information, initialises BucketManager with it, and then runs a root check. Scene hands a new
 * SdkBootstrapper to AppBootstrap, and Wake asks ProcessStartupHelper to reset when in the main
 * process. Alive and any other type start nothing. The decoded name below is computed once, when
 * the object is first used, and shared by both config fields that need it.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.augusandroid.server.ctscite.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.bucket.BucketManager
import com.obraren.tool.utils.MmkvUtils
import com.obraren.tool.utils.RootChecker
import unnamed.AppBootstrap
import unnamed.ChannelReader

object SdkInitializer {

    /**
     * Decoded once at object initialisation and reused for the main-process check and the main
     * process name in the Noya config.
     */
    @JvmField
    val mainProcessName = StringDecoder.decode("")

    fun init(application: Application, type: SdkType) {
        when (type) {
            SdkType.Alive -> {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            SdkType.Noya -> {
                // Debug reads the same "DEBUG_LOG" MMKV key, default false, as the ad SDK
                // parameters. The whitelist names seven activity classes, each passed as a Class
                // object. Main-process checking is turned on only when the channel read from the
                // application equals mainProcessName. Privacy is always marked as required, and
                // LaunchActivity is given as the launch activity.
                val config = BucketConfig.BucketConfigBuilder()
                    .setAppName(StringDecoder.decode(""))
                    .setDebug(MmkvUtils.getBoolean("DEBUG_LOG", false))
                    .setChannel(StringDecoder.decode(""))
                    .setAppKey(StringDecoder.decode(""))
                    .setServerUrl(StringDecoder.decode(""))
                    .setVersion(StringDecoder.decode(""))
                    .setProductId(StringDecoder.decode(""))
                    .setSecret(StringDecoder.decode(""))
                    .setSecretKey(StringDecoder.decode(""))
                    .setIconRes(R.mipmap.qs)
                    .setSplashTitle("")
                    .setSplashText("")
                    .setWxAppId(StringDecoder.decode(""))
                    .setQqAppId(StringDecoder.decode(""))
                    .setUmengKey(StringDecoder.decode(""))
                    .setPushKey(StringDecoder.decode(""))
                    .setActivityWhiteList(
                        listOf(
                            MainActivity::class.java,
                            ThemeDetailAct::class.java,
                            LaunchActivity::class.java,
                            FixToolActivity::class.java,
                            MineLikeActivity::class.java,
                            CallEndedActivity::class.java,
                            CallActivity::class.java,
                        )
                    )
                    .setLogLevel(1)
                    .setCheckMainProcess(
                        ChannelReader.getChannel(application)
                            .equals(mainProcessName)
                    )
                    .setLaunchActivity(LaunchActivity::class.java)
                    .setPrivacyRequired(true)
                    .setMainProcessName(mainProcessName)
                    .build()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                // BucketManager receives the finished config before the root check below runs.
                BucketManager.init(application, config)

                // The root check is invoked with true, only on the Noya path and only after
                // BucketManager.init returns.
                RootChecker.checkRoot(true)
            }
            SdkType.Scene -> {
                // Creates a fresh SdkBootstrapper on each Scene call and gives it to AppBootstrap
                // as the AdManager implementation.
                AppBootstrap.init(application, SdkBootstrapper())
            }
            SdkType.Wake -> {
                // Only the application is passed; the main-process test happens inside
                // ProcessStartupHelper.
                ProcessStartupHelper.resetIfMainProcess(application)
            }
            else -> {
            }
        }
    }
}
