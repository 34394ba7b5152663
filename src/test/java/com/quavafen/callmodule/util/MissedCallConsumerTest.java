package com.quavafen.callmodule.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Today's first missed call handed to the notifier: the notification manager is asked for under a hidden name, which
 * answers null, so the notice stops there; nothing is posted and the call is not logged as notified.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedCallConsumerTest {

    @Test
    public void missedCallStopsAtTheHiddenNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        CallLogEntity missed = new CallLogEntity();
        missed.setCallId(9);
        missed.setNumber("5551");
        missed.setType(3);
        missed.setDate(System.currentTimeMillis());

        MissedCallConsumer consumer = new MissedCallConsumer(new WeakReference<>(app));
        assertThrows(NullPointerException.class, () -> consumer.accept(missed));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(CallLogHelper.isCallLogged(9));
    }

    @Test
    public void aCallNotifiedBeforeARestartCountsAsNotified() throws Exception {
        ObjectBox.INSTANCE.init(RuntimeEnvironment.getApplication());
        CallLogEntity notified = new CallLogEntity();
        notified.setCallId(12);
        ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class).put(notified);
        // a new process: the helper has not opened its box yet
        Field box = CallLogHelper.class.getDeclaredField("callLogBox");
        box.setAccessible(true);
        box.set(null, null);

        assertTrue(CallLogHelper.isCallLogged(12));
    }
}
