package com.xm.push.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a local push notification when its close button sends "com.xm.notify.CLOSE_NOTIFY".
 */
public class NotificationCloseReceiver extends BroadcastReceiver {

    public static final String ACTION_CLOSE_NOTIFY = "com.xm.notify.CLOSE_NOTIFY";
    public static final String EXTRA_NOTIFY_ID = "notify_id";

    private static NotificationCloseReceiver receiver;

    public static NotificationCloseReceiver getReceiver() {
        return receiver;
    }

    public static void setReceiver(NotificationCloseReceiver closeReceiver) {
        receiver = closeReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_CLOSE_NOTIFY.equals(intent.getAction()) || !intent.hasExtra(EXTRA_NOTIFY_ID)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(intent.getIntExtra(EXTRA_NOTIFY_ID, 0));
        }
    }
}
