package com.xm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.push.bean.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImagePushNotification;

@RunWith(RobolectricTestRunner.class)
public class ImagePushNotificationTest {

    @Test
    public void imagePushShowsAndItsCloseButtonRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ImagePushNotification push = new ImagePushNotification(new PushConfig("style_176", null));
        push.show(app);
        Notification shown = shadowOf(manager).getNotification(9999);
        assertNotNull(shown);
        assertEquals("NOTIFY_PUSH_IMAGE", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("shortcut_type"));

        PendingIntent close = push.getClosePendingIntent(app);
        close.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(9999));
    }
}
