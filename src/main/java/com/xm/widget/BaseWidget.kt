package com.xm.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.augusandroid.server.ctscite.R
import com.quavafen.callshow.module.launch.LaunchActivity

/**
 * A home-screen widget that opens the app through the launch page, telling it which widget was clicked.
 */
abstract class BaseWidget(private val type: ShortcutType, private val nameRes: Int) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val name = context.getString(nameRes)
        val intent = Intent(context, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("shortcut_type", type.name)
            .putExtra("shortcut_name", name)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, type.ordinal, intent, flags)
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.layout_xm_widget)
            views.setTextViewText(R.id.xm_widget_title, name)
            views.setOnClickPendingIntent(R.id.xm_widget_root, pendingIntent)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
