/*
 * Application entry that sets up shared tools in attachBaseContext and per-process work in
 * onCreate. attachBaseContext starts MMKV, ARouter and the Alive and Noya SDKs. onCreate then
 * starts the Wake and Scene SDKs and AppHolder, and picks setup by process name. Only the process
 * named after the package gets MainProcessApplication; other processes get a WebView data
 * directory suffix on API 28 and up. Last, the WxShow accessibility service is started when it is
 * enabled but not running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.application.part.ShowConstants
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.FeatureToggle
import com.obraren.tool.utils.RootChecker
import unnamed.AppHolder
import unnamed.DeviceFlags

class ShowApplication : AppEx() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // MMKV is set up before any SDK init here or in onCreate, so stored values can be read
        // from then on.
        MMKV.initialize(base)
        StringDecoder.decode("")

        // Logging and debug mode are switched on before ARouter.init so that they apply from the
        // start.
        if (FeatureToggle.isEnabled()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this) // 初始化ARouter本身

        val instance = SdkInitializer
        instance.init(this, SdkType.Alive)

        instance.init(this, SdkType.Noya)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate() {
        super.onCreate()
        RootChecker.label = StringDecoder.decode("")

        // 读取一次以触发 ShowConstants 的初始化
        ShowConstants.initialFlag
        for (i in 0 until 10) {
        }

        //初始化sdk
        val instance = SdkInitializer
        instance.init(this, SdkType.Wake)

        instance.init(this, SdkType.Scene)

        AppHolder.init(this)
        //初始化多进程配置
        var application: BaseProcessApplication? = null
        val currentProcessName = AppUtils.getCurProcessName(this)
        // A null or empty process name leaves application null, so neither main-process setup nor
        // a WebView suffix is applied.
        if (!TextUtils.isEmpty(currentProcessName)) {
            when (currentProcessName) {
                packageName -> application = MainProcessApplication(this)
                else -> {
                    // From Android 9, processes may not share one WebView data directory, so each
                    // non-main process uses its own name as suffix.
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        WebView.setDataDirectorySuffix(currentProcessName);
                    }
                }
            }
        }

        application?.run {
            when (this) {
                is MainProcessApplication -> this.initMainProcess()
                else -> {
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }

        // The service is started only when both checks agree: it is enabled in the accessibility
        // settings and no instance is running.
        if (DeviceFlags.isAccessibilityServiceEnabled(this, WxShowAccessibilityService::class.java)
            && !DeviceFlags.isServiceRunning(this, WxShowAccessibilityService::class.java.canonicalName)
        ) {
            val intent = Intent(this, WxShowAccessibilityService::class.java)
            startService(intent)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
    }

}
