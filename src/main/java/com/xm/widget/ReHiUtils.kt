package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Hides or shows an app component (a widget in the widget picker).
 */
object ReHiUtils {

    @JvmStatic
    fun reflectHi(context: Context, componentName: ComponentName, hide: Boolean) {
        val state = if (hide) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        try {
            if (context.packageManager.getComponentEnabledSetting(componentName) != state) {
                context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
        }
    }
}
