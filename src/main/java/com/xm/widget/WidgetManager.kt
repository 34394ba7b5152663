package com.xm.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import com.obraren.tool.utils.MmkvUtils

/**
 * Asks once to pin the app's widget on the home screen.
 */
class WidgetManager : DefaultLifecycleObserver {

    /**
     * [onDone] runs when no request is shown; [onShown] when the system's add-widget dialog was opened,
     * the caller goes on when it comes back to the front.
     */
    fun requestAddWidget(activity: Activity, onDone: () -> Unit, onShown: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || MmkvUtils.getBoolean(KEY_REQUESTED, false)) {
            onDone()
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        val provider = ComponentName(activity, WidgetCall::class.java)
        if (appWidgetManager == null || !appWidgetManager.isRequestPinAppWidgetSupported ||
            activity.packageManager.getComponentEnabledSetting(provider) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
            appWidgetManager.getAppWidgetIds(provider).isNotEmpty()
        ) {
            onDone()
            return
        }
        MmkvUtils.putBoolean(KEY_REQUESTED, true)
        val shown = try {
            appWidgetManager.requestPinAppWidget(provider, null, null)
        } catch (e: Exception) {
            false
        }
        if (shown) onShown() else onDone()
    }

    companion object {
        private const val KEY_REQUESTED = "KEY_WIDGET_PIN_REQUESTED"
    }
}
