/*
 * Sets up the main process. ROM matching gets the app context, listeners are added to
 * ActivityLifecycleHub, the notification-close broadcast receiver is re-registered, and local push
 * is started. ShowApplication creates this only when the process name equals the package name, and
 * then calls initMainProcess.
 */
package com.quavafen.callshow.application

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ActivityLifecycleHandler
import com.test.rommatch.util.RomMatchHelper
import com.xm.push.LocalPushManager
import com.xm.push.notify.NotificationCloseReceiver
import com.obraren.tool.utils.MmkvUtils
import unnamed.ActivityLifecycleHub

class MainProcessApplication(application: Application) : BaseProcessApplication(application) {

    /**
     * Built on first read under a lock, so every later read of this property returns the same
     * ActivityLifecycle.
     */
    private val activityLifecycle by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val lifecycle = ActivityLifecycle()
        for (i in 0 until 10) {
        }
        lifecycle
    }

    fun initMainProcess() {
        RomMatchHelper.setAppContext(application)

        val lifecycle = activityLifecycle
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        // The hub is bound to the application before any listener is added; the shared
        // ActivityLifecycle goes first, then a new ActivityLifecycleHandler.
        ActivityLifecycleHub.registerLifecycle(application)
        ActivityLifecycleHub.addListener(lifecycle)
        ActivityLifecycleHub.addListener(ActivityLifecycleHandler())

        val closeReceiver = NotificationCloseReceiver.getReceiver()
        // A receiver kept from an earlier call is unregistered and cleared first, so a repeat call
        // does not leave two registered; any exception from unregistering is swallowed.
        if (closeReceiver != null) {
            try {
                application.unregisterReceiver(closeReceiver)
                NotificationCloseReceiver.setReceiver(null)
            } catch (e: Exception) {
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.xm.notify.CLOSE_NOTIFY")
        // The stored receiver is replaced before registering, so getReceiver afterwards returns
        // the instance that is registered for this filter.
        NotificationCloseReceiver.setReceiver(NotificationCloseReceiver())
        application.registerReceiver(NotificationCloseReceiver.getReceiver(), intentFilter)

        LocalPushManager.init(application)
        // setEnable runs only when the stored flag is false; with no stored value the default true
        // skips it.
        if (!MmkvUtils.getBoolean(StringDecoder.decode(""), true)) {
            LocalPushManager.setEnable(this@MainProcessApplication.application, true)
        }
        for (i in 0 until 10) {
        }
    }
}
