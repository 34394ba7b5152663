/*
 * Asks the launcher to pin a home-screen widget. The one-argument form pins NewAppWidget. The
 * two-argument form, on API 26 and later, builds a broadcast PendingIntent aimed at the provider
 * class as the success callback and calls requestPinAppWidget. On older versions, or when the
 * launcher does not support pinning, nothing is requested.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * appWidgetjsClazz must be an AppWidgetProvider declared in the manifest, because it is used
     * both as the component to pin and as the broadcast target.
     */
    public static void addAppWidgetShortCuts(Context context, Class appWidgetjsClazz) {
        Context applicationContext;
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26 (Android
        // O).
        if (Build.VERSION.SDK_INT >= 26) {
            applicationContext = context.getApplicationContext();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
            ComponentName componentName = new ComponentName(context, appWidgetjsClazz);
            // The extras bundle is empty, so no options are passed with the pin request.
            Bundle myExtras = new Bundle();
            // A null manager or a launcher without pin support takes the else branch and no
            // request is made.
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent myIntent = new Intent(context, appWidgetjsClazz);
                // Analytics hooks wrap the getBroadcast call and receive the same context, request
                // code, intent and flags.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, myIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_MUTABLE lets the system add the new widget's extras when it fires the
                // callback; request code 0 with FLAG_UPDATE_CURRENT reuses and updates any earlier
                // callback intent.
                PendingIntent successCallback = android.app.PendingIntent.getBroadcast(context, 0, myIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, myIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManager.requestPinAppWidget(componentName, myExtras, successCallback);
            } else {
                String logTag = NewAppWidget.TAG;
                StringDecoder.decode("");
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
