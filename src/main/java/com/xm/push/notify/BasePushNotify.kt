package com.xm.push.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import callshow.common.function.shortcut.ShortcutType
import com.augusandroid.server.ctscite.R
import com.quavafen.callshow.module.launch.LaunchActivity
import com.xm.push.bean.PushConfig

/**
 * 自定义视图的推送通知：点击从启动页进入应用，关闭按钮交给 [NotificationCloseReceiver]
 */
abstract class BasePushNotify(private val config: PushConfig) {

    abstract fun createRemoteViews(context: Context): RemoteViews

    abstract fun getNotifyId(): Int

    abstract fun getNotifyName(): String

    abstract fun getShortcutType(): ShortcutType

    abstract fun isPersistent(): Boolean

    fun getPushConfig(): PushConfig = config

    fun getClosePendingIntent(context: Context): PendingIntent {
        val close = Intent(NotificationCloseReceiver.ACTION_CLOSE_NOTIFY)
            .setPackage(context.packageName)
            .putExtra(NotificationCloseReceiver.EXTRA_NOTIFY_ID, getNotifyId())
        return PendingIntent.getBroadcast(context, getNotifyId(), close, pendingFlags())
    }

    fun show(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val channelId = getNotifyId().toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, getNotifyName(), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = Intent(context, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("shortcut_type", getShortcutType().name)
            .putExtra("shortcut_name", getNotifyName())
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(createRemoteViews(context))
            .setContentIntent(PendingIntent.getActivity(context, getNotifyId(), open, pendingFlags()))
            .setAutoCancel(!isPersistent())
            .setOngoing(isPersistent())
            .build()
        if (isPersistent()) notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
        manager.notify(getNotifyId(), notification)
    }

    private fun pendingFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
}
