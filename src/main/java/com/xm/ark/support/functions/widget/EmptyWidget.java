/*
 * Provides a widget that shows the empty_widget layout with a single click target on its root.
 * Android delivers broadcasts to the provider methods, which forward them to an optional static
 * IWidgetCallback, passing 2 for enable and disable and 1 for receive and update. updateAllWidgets
 * records an optional target class and redraws every instance of this provider, while
 * pushWidgetUpdate redraws one id. The static target class decides whether a click opens that
 * component or launches the app.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;

/**
 * @Description: 空视图
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * Static because the platform may create a new provider object for each broadcast, so
     * per-object fields would not survive between callbacks.
     */
    private static IWidgetCallback callback;
    private static Class<?> targetClass;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Sends two event pairs each time the first widget of this provider is added.
        EventReporter.getInstance(context).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        EventReporter.getInstance(context)
                .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            callback.onDisable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (callback != null) {
            // super.onReceive dispatches to onUpdate, onEnabled and the like first, so for an
            // update broadcast the callback gets onUpdate before this onReceive.
            callback.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array redraws nothing, but the callback below is still told about the
        // update.
        for (int appWidgetId : appWidgetIds) {
            pushWidgetUpdate(context, appWidgetManager, appWidgetId);
        }
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    public static void setWidgetCallback(IWidgetCallback iWidgetCallback) {
        callback = iWidgetCallback;
    }

    /**
     * 更新整个桌面的快捷组件
     *
     * @param context
     */
    static void updateAllWidgets(Context context, Class<?> targetActivity) {
        // Kept for later pushWidgetUpdate calls too, so one call here sets the click target for
        // all later redraws in this process.
        targetClass = targetActivity;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        addClickIntent(context, remoteViews);
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        // Addressing by ComponentName updates every placed instance of this provider at once.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    private static void addClickIntent(Context context, RemoteViews remoteView) {
        PendingIntent pendingIntent;
        // With no recorded class the click falls back to a plain launch intent.
        if (targetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(
                    context, StringDecoder.decode(""), targetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(
                    context, StringDecoder.decode(""));
        }
        remoteView.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    /**
     * 更新特定的快捷组件
     *
     * @param context
     * @param id
     */
    static void pushWidgetUpdate(Context context, AppWidgetManager appWidgetManager, int id) {
        // Same layout and click wiring as updateAllWidgets, but for one id and without changing
        // targetClass.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        addClickIntent(context, remoteView);
        appWidgetManager.updateAppWidget(id, remoteView);
    }
}
