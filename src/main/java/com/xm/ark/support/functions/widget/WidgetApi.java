/*
 * Decides whether to show a dialog that guides the user to add the widget, using a remote config
 * and stored WidgetSpUtil flags. prepare must run first: it moves guideState from -1 to 0, then
 * either finishes at once by setting 2 (below API 26, or when already dismissed today), or sets 1
 * and fetches the config, whose callback stores the flags and sets 2.
 * checkAndShowGuideConfirmDialog throws while guideState is still -1, decides immediately once it
 * is 2, and otherwise parks the work in pendingTask for onConfigLoaded to run on the UI thread.
 * setWidgetViewGenerator connects a generator to both NewAppWidget and EmptyWidget.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;

import org.json.JSONObject;

public class WidgetApi {

    /**
     * Holds at most one deferred dialog check; a later call made before the config arrives
     * overwrites the earlier one.
     */
    private static Runnable pendingTask;
    /**
     * -1 before prepare, 0 while prepare runs, 1 while the config request is in flight, 2 once the
     * dialog may be decided.
     */
    private static int guideState = -1;

    /**
     * onSkipShow is called whenever the dialog is not shown; the dismiss-listener part is handed
     * to WidgetGuideDialog.show.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener{
        void onSkipShow();
    }

    /**
     *  检查是否显示弹窗
     */
    public static void checkAndShowGuideConfirmDialog(final Context context,
                                                final FragmentManager manager, final CheckCallback callback) {
        // Delegates with no custom dialog builder.
        checkAndShowGuideConfirmDialog(context,manager,callback,null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Handles success and failure alike and sets guideState to 2 in both cases, so any waiting
     * dialog check can proceed.
     */
    private static void onConfigLoaded(Context context, boolean succeed, JSONObject json, VolleyError error) {
        String TAG = NewAppWidget.TAG;

        if (succeed) {
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
            // Set only on success, so a failed request leaves this day unmarked.
            widgetSpUtil.markShownToday();
            Logger.logError(TAG, StringDecoder.decode("") + json);

            // optBoolean yields false when a key is missing or not boolean, so an incomplete
            // config turns the guide off through setEnabled(false).
            boolean enable = json.optBoolean(StringDecoder.decode(""));
            boolean guideProtectionEnabled = json.optBoolean(StringDecoder.decode(""));
            widgetSpUtil.setEnabled(enable);
            widgetSpUtil.setGuideEnabled(guideProtectionEnabled);

        } else {
            // On failure the stored flags keep their previous values.
            error.printStackTrace();
        }
        guideState = 2;
        if (pendingTask != null) {
            // The deferred check works with a FragmentManager, so it is posted to the UI thread;
            // the task is cleared after it runs so it fires only once.
            ThreadUtils.runInUIThread(() -> {
                pendingTask.run();
                pendingTask = null;
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 显示弹窗的的具体逻辑
     */
    private static void doShowGuideDialog(Context context,FragmentManager manager,CheckCallback callback,WidgetGuideDialog.Builder uiClass) {
        // Shows the dialog only when all four stored conditions allow it, then reports an event
        // and calls markDismissedToday, which prepare and this method later read through
        // isDismissedToday.
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        boolean processNotSuddenlyKilled = widgetSpUtil.isGuideShown();
        boolean guideProtectionEnabled = widgetSpUtil.isEnabled();
        boolean promptDismissed = widgetSpUtil.isPromptShown();
        boolean dismissedToday = widgetSpUtil.isDismissedToday();

        // Example: isGuideShown false, isEnabled true, isPromptShown false and isDismissedToday
        // false shows the dialog; if any one fails, the else branch logs the first failing reason
        // in this same order and calls onSkipShow.
        if (!processNotSuddenlyKilled && guideProtectionEnabled && !promptDismissed && !dismissedToday) {
            WidgetGuideDialog.show(manager, uiClass,callback);
            EventReporter.getInstance(context).reportPair(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            widgetSpUtil.markDismissedToday();
        } else {
            if (processNotSuddenlyKilled) {
                Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
                // callback may be null, so each skip branch checks it before calling.
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!guideProtectionEnabled) {
                Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (promptDismissed) {
                Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (dismissedToday) {
                Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 准备显示弹窗的配置文件
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // Resetting to 0 means that calling prepare again also repeats the config fetch.
        guideState = 0;
        // The generator is installed before any early return, so widget rendering is wired up on
        // every API level.
        setWidgetViewGenerator(generator);

        String TAG = NewAppWidget.TAG;
        // Below API 26 no config is fetched and the state is set to 2 at once;
        // checkAndShowGuideConfirmDialog skips these versions anyway.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Logger.logEvent(TAG, StringDecoder.decode(""));

            guideState = 2;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        boolean dismissedToday = WidgetSpUtil.getInstance(context).isDismissedToday();

        // When the guide has not been dismissed today, state 1 makes checks wait in pendingTask
        // until one of the two request callbacks calls onConfigLoaded.
        if (!dismissedToday) {
            guideState = 1;

            Logger.logError(TAG, StringDecoder.decode(""));

            new WidgetNetController(context).requestData(json -> {
                onConfigLoaded(context, true, json, null); if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            } }, error -> { onConfigLoaded(context, false, null, error); if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            } });
        } else {
            Logger.logError(TAG, StringDecoder.decode(""));
            guideState = 2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置空的小组件点击跳转逻辑
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> widgetClickTarget) {
        // A null target leaves existing EmptyWidget instances unchanged.
        if (widgetClickTarget != null) {
            EmptyWidget.updateAllWidgets(context, widgetClickTarget);
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
    }


    /**
     * 设置小组件外观更新
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // Wraps the generator so that NewAppWidget's listener forwards each callback unchanged; a
        // null generator leaves any previous listener in place.
        if (generator != null) {
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context,int unused) {
                    generator.onDisable(context, unused);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onEnable(Context context, int unused) {
                    generator.onEnable(context, unused);
                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    // NewAppWidget.updateWidget applies these views as returned.
                    RemoteViews rm1 = generator.generateWidgetView(context);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    } return rm1;
                }

                @Override
                public void onReceive(Context context, Intent intent, int unused) {
                    generator.onReceive(context, intent, unused);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ints, int unused) {
                    generator.onUpdate(context, appWidgetManager, ints, unused);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // The same generator also serves EmptyWidget's callbacks.
            EmptyWidget.setWidgetCallback(generator);
        } if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Checks run in this order: old platform versions skip, a missing prepare fails fast, an
     * unfinished config load defers, and a finished one decides immediately.
     */
    public static void checkAndShowGuideConfirmDialog(final Context context,
                                                       final FragmentManager manager, final CheckCallback callback,@Nullable WidgetGuideDialog.Builder uiClass) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Logger.logEvent(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
            return;
        }

        // Throwing here treats a call before prepare as a programming error rather than a silent
        // skip.
        if (guideState == -1) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(""));
            for (int i = 0; i < 10; ++i) {
            }
            throw e;
        }

        if (guideState != 2) {
            // Only the latest deferred request is kept; onConfigLoaded runs it once the state
            // reaches 2.
            pendingTask = () -> {
                doShowGuideDialog(context,manager,callback,uiClass);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            };
        } else {
            doShowGuideDialog(context,manager,callback,uiClass);
        } if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
