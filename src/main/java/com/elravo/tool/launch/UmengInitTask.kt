/*
 * Starts the Umeng SDK as a Runnable in one of two stages, chosen by preInit. Pre-init registers
 * only the app key and the channel. Full init adds the push secret, requires auth when user info
 * is fetched for sharing, and configures WeChat and its file provider. Umeng expects pre-init to
 * happen before init, so the pre-init task has to run first.
 */
package com.elravo.tool.launch

import android.app.Application
import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.FeatureToggle
import unnamed.ChannelHelper

class UmengInitTask(private val preInit: Boolean, private val application: Application?) : Runnable {
    override fun run() {
        AnalyticsUtils.reportEvent(
            StringDecoder.decode(if (preInit) "" else ""),
            StringDecoder.decode("")
        )

        if (preInit) {
            // 预初始化
            UMConfigure.preInit(
                application, ServiceRouter.getInstance().sdkConfigService!!.getUmengAppKey(),
                ChannelHelper.getChannelName(application)
            )
            // The feature toggle controls logging in both stages; here it is set after preInit,
            // while full init sets it before init.
            UMConfigure.setLogEnabled(FeatureToggle.isEnabled())
        } else {
            // 完整初始化
            UMConfigure.setLogEnabled(FeatureToggle.isEnabled())
            UMConfigure.init(
                application, ServiceRouter.getInstance().sdkConfigService!!.getUmengAppKey(),
                ChannelHelper.getChannelName(application),
                UMConfigure.DEVICE_TYPE_PHONE,
                ServiceRouter.getInstance().sdkConfigService!!.getUmengPushSecret()
            )

            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)


            PlatformConfig.setWeixin(
                ServiceRouter.getInstance().appConfigProvider!!.getBuildModel(),
                ServiceRouter.getInstance().appConfigProvider!!.getMacAddress()
            )
            // The file provider authority is the package name plus a fixed suffix, and this throws
            // if application is null.
            PlatformConfig.setWXFileProvider("${application!!.packageName}" + StringDecoder.decode(""))
        }
    }
}
