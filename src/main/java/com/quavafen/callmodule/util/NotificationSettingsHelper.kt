/*
 * Builds an intent whose action and extras depend on the Android version, always including the
 * app's package name, and starts it as a new task; it also reports whether notifications are
 * enabled for the app.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

object NotificationSettingsHelper {

    fun openNotificationSettings(context: Context) {
        val intent = Intent()

        // From Android 8.0 the intent carries only the package name; earlier versions also get the
        // app uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = StringDecoder.decode("")
            intent.putExtra(StringDecoder.decode(""), context.packageName)
        } else {

            intent.action = StringDecoder.decode("")
            intent.putExtra(StringDecoder.decode(""), context.packageName)
            intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
        }


        // Required because context need not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(intent)
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
