/*
 * Sets up and starts Bugly crash reporting as a Runnable. It logs an analytics event and builds a
 * user strategy that carries the channel name and the device model. It then initializes Bugly with
 * the app id from the SDK config service.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.DeviceUtils
import com.obraren.tool.utils.FeatureToggle
import unnamed.ChannelHelper

class CrashReportInitTask(
    private val application: Application
) : Runnable {

    override fun run() {
        AnalyticsUtils.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppChannel(ChannelHelper.getChannelName(application))
        DeviceUtils.getDeviceModel()
        strategy.setDeviceModel(Build.MODEL)
        // This throws if the router has no SDK config service, and the feature toggle decides
        // Bugly's debug flag.
        CrashReport.initCrashReport(
            application,
            ServiceRouter.getInstance().sdkConfigService!!.getBuglyAppId(),
            FeatureToggle.isEnabled(),
            strategy
        )
    }
}
