/*
 * Service that handles widget clicks. onStartCommand reads the widget type from the intent extras:
 * a 1x1 click reports an event and writes a log entry, and a 3x1 click calls refreshWidget. A
 * handler loop refreshes every widget every 3 seconds once a message with what 1 is posted, and
 * onDestroy removes that message to stop the loop. Binding is not supported, since onBind returns
 * null.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.EventReporter;

public class AppWidgetUpdateService extends Service {

    /**
     * Extra key whose value selects the handling branch in onStartCommand; it is compared with
     * TYPE_1X1_CLICK and TYPE_3X1_CLICK.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");

    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");

    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    /** 点击 3X1组件 */
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    /** 点击 1X1组件 */
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");


    /**
     * Reports an event pair and logs at error level; it does not call NewAppWidget.refreshAll
     * itself.
     */
    private void refreshWidget() {
        EventReporter.getInstance(this).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * service, so refreshes run on that thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.refreshAll(AppWidgetUpdateService.this);
                // Posts itself again after 3000 ms, so the loop keeps going until
                // removeMessages(1) is called.
                sendEmptyMessageDelayed(1, 3000);
            }

            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String logTag = NewAppWidget.TAG;
        StringDecoder.decode("");
        // Without this step the pending refresh would still fire after destruction and keep the
        // service reachable through the handler.
        refreshHandler.removeMessages(1);
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        String logTag = NewAppWidget.TAG;
        StringDecoder.decode("");
        // A sticky restart delivers a null intent
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            String widgetType = extras.getString(EXTRA_TYPE);
            String targetActivityFullName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // Defaults to false when the extra is absent.
            boolean needStartDefaultLaunchActivity = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // Calling equals on the constant avoids a NullPointerException when the type extra is
            // missing.
            if (TYPE_1X1_CLICK.equals(widgetType)) {
                EventReporter.getInstance(this).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logError(logTag, StringDecoder.decode(""));
                if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("i am a java");
                }
            } else if (TYPE_3X1_CLICK.equals(widgetType)) {
                refreshWidget();
            }
        }

        // Returns the base Service result, which decides whether the system restarts the service.
        int result = super.onStartCommand(intent, flags, startId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return result;
    }

}
