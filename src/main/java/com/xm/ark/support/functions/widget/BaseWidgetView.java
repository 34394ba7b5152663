/*
 * Template for widget view generators. generateWidgetView inflates RemoteViews from the subclass
 * layout and lets the subclass bind them. The updater callbacks are empty defaults that subclasses
 * override. Helper methods create click PendingIntents through WidgetPendingIntentUtil and trigger
 * NewAppWidget.refreshAll.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // A new RemoteViews is built on every call, so bindViews must set every view state again
        // each time.
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(views);
        return views;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews views);

    /**
     * Empty defaults, so a subclass overrides only the callbacks it needs.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        // Creates an intent that launches the default screen, for clicks that have no specific
        // target.
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    /**
     * clickOnWhat is passed through so that the handler can tell which element was clicked.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String clickOnWhat) {
        return WidgetPendingIntentUtil.createComponentPendingIntent(context, StringDecoder.decode(""), clickOnWhat);
    }

    protected void notifyWidgetDataChange(Context context) {
        // Refreshes every widget, not only the one this view belongs to.
        NewAppWidget.refreshAll(context);
    }
}
