package com.xm.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.augusandroid.server.ctscite.R;
import com.obraren.tool.utils.MmkvUtils;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.xm.push.notify.NotificationCloseReceiver;

import callshow.common.function.shortcut.ShortcutType;

/**
 * Local push: while enabled, a closable notification that opens the app through the launch page.
 */
public final class LocalPushManager {

    private static final String KEY_ENABLE = "KEY_LOCAL_PUSH_ENABLE";
    private static final String CHANNEL_ID = "local_push";
    private static final int NOTIFY_ID = 9998;

    private LocalPushManager() {
    }

    /** Starts local push in the state it was last left in. */
    public static void init(Application application) {
        init(application, MmkvUtils.getBoolean(KEY_ENABLE, false));
    }

    public static void init(Application application, boolean enable) {
        setEnable(application, enable);
    }

    public static void setEnable(Context context, boolean enable) {
        MmkvUtils.putBoolean(KEY_ENABLE, enable);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (!enable) {
            manager.cancel(NOTIFY_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.local_push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent open = new Intent(context, LaunchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("shortcut_type", ShortcutType.NOTIFY_PUSH.name())
                .putExtra("shortcut_name", context.getString(R.string.local_push_title));
        Intent close = new Intent(NotificationCloseReceiver.ACTION_CLOSE_NOTIFY)
                .setPackage(context.getPackageName())
                .putExtra(NotificationCloseReceiver.EXTRA_NOTIFY_ID, NOTIFY_ID);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.local_push_title))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, open, flags))
                .addAction(0, context.getString(R.string.local_push_close),
                        PendingIntent.getBroadcast(context, NOTIFY_ID, close, flags));
        manager.notify(NOTIFY_ID, builder.build());
    }
}
