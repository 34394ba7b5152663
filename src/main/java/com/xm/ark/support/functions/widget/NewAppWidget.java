/*
 * Builds the home-screen widget's RemoteViews and pushes them through AppWidgetManager, either to
 * one widget id or to every instance of this provider. A single static listener, installed from
 * outside, supplies the views when it is present and also receives the forwarded enable, disable,
 * receive and update callbacks. Without a listener, a layout is looked up by resource name,
 * falling back to the bundled default layout. Enabling and disabling also update the shared
 * WidgetSpUtil state, and enabling may request an EmptyWidget shortcut when that state allows it.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;

public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * 更新所有
     */
    static void refreshAll(Context context) {
        // Passing a null manager makes updateWidget fetch one itself, and NULL_ID makes it target
        // every instance of this provider rather than a single id.
        updateWidget(context, null, NULL_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes the views from the listener when one is set, otherwise from getLayoutId, then applies
     * them to the given id, or to all widgets of this provider when the id equals NULL_ID.
     */
    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (appWidgetManager == null) {
            // Callers such as refreshAll pass null, so the manager is obtained here from the
            // application context.
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // 通过 RemoteViews 更新 widget
        RemoteViews remoteViews;

        // The listener's views take precedence and are applied as returned, with no fallback to
        // the default layout.
        if (listener != null) {
            remoteViews = listener.onWidgetUpdate(context);
        } else {
            Logger.logEvent(TAG, StringDecoder.decode(""));
            remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        }

        Logger.logError(TAG, StringDecoder.decode("") + appWidgetId);

        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            // A ComponentName for this class makes one call update every placed instance of the
            // provider.
            ComponentName componentName = new ComponentName(context, NewAppWidget.class);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resolves the layout by name and type at runtime in the app's own package, so a matching
     * layout in the host package is used when it exists.
     */
    private static int getLayoutId(Context context) {
        String layoutIdString = StringDecoder.decode("");
        String layoutTypeString = StringDecoder.decode("");
        String pkgName = context.getPackageName();
        int layoutId = context.getResources().getIdentifier(layoutIdString, layoutTypeString, pkgName);
        // getIdentifier returns 0 when no such resource exists, which selects the bundled
        // new_app_widget layout.
        if (layoutId <= 0) {
            // 找不到执行使用默认布局
            layoutId = R.layout.new_app_widget;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return layoutId;
    }

    //使用 static 将 listener 保存
    private static IWidgetUpdateListener listener;

    /**
     * Sentinel id that tells updateWidget to update all instances instead of one id.
     */
    public static final int NULL_ID = -999;

    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }

    /**
     * Replaces any earlier listener; because the field is static, one listener serves every
     * instance for the life of the process.
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener iWidgetUpdateListener) {
        listener = iWidgetUpdateListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        widgetSpUtil.disable();

        if (listener != null) {
            listener.onDisable(context, 1);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onEnabled(Context context) {
        String tag = TAG;

        StringDecoder.decode("");
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        widgetSpUtil.markGuideShown();

        EventReporter.getInstance(context).reportPair(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );

        // The EmptyWidget shortcut is requested only when both flags allow it; otherwise the first
        // failing condition is logged, with isEnabled checked before isPromptDismissed.
        if (widgetSpUtil.isEnabled() && widgetSpUtil.isPromptDismissed()) {
            // A failure to add the shortcut is printed and ignored, so the second event report and
            // the listener call still run.
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventReporter.getInstance(context).reportPair(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        } else if (!widgetSpUtil.isEnabled()) {
            Logger.logEvent(tag, StringDecoder.decode(""));
        } else if (!widgetSpUtil.isPromptDismissed()) {
            Logger.logEvent(tag, StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (listener != null) {
            listener.onEnable(context, 1);
        }

        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the broadcast to onUpdate, onEnabled and the other callbacks
        // before the listener sees the raw intent.
        super.onReceive(context, intent);
        if (listener != null) {
            listener.onReceive(context, intent, 1);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
            for (int i = 0; i < 10; ++i) {
            }
        }

        if (listener != null) {
            listener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
