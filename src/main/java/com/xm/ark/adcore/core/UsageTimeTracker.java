/*
 * Watches activity lifecycle callbacks to keep a weak pointer to the latest created, started or
 * resumed activity, to count started activities, and to pass selected callbacks to an optional
 * page timer. The count rises in onActivityStarted and falls in onActivityStopped. The first start
 * from zero posts a NotifyChangeForegroundEvent with code 1 on the default EventBus, and the stop
 * that returns it to zero posts one with code 2. The foreground pointer is static, so
 * getForegroundActivity returns what any instance last stored.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.StandardActivityHooks;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.PageTimer;

/**
 * 前后台统计 + 页面计时
 */
final class UsageTimeTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped. On an in-app switch Android starts the new activity
     * before stopping the old one, so the count stays above zero while the user navigates.
     */
    private int startedCount = 0;
    private boolean firstLaunch = true;
    /**
     * Null when no page to watch was configured; every page-timer call then checks for null and is
     * skipped.
     */
    private final PageTimer listener;

    /**
     * Weak, so this static field does not keep a finished activity from being garbage collected.
     */
    private static WeakReference<Activity> foregroundRef;

    /**
     * The page timer is built only when SceneAdParams names a page. Null params or an empty name
     * leave listener null.
     */
    UsageTimeTracker(SceneAdParams sceneAdParams) {
        String watchPage = sceneAdParams == null
                ? null
                : sceneAdParams.getListenUsageTimeActivityFullName();

        if (TextUtils.isEmpty(watchPage)) {
            this.listener = null;
        } else {
            this.listener = new PageTimer(watchPage);
        }
    }

    /**
     * Clears the old reference when it points at another activity, then wraps the given one. After
     * the call the pointer holds activity, and a repeat call with the same activity keeps the
     * existing reference.
     */
    private void updateForeground(Activity activity) {

        if (foregroundRef != null && foregroundRef.get() != activity) {
            foregroundRef.clear();
        }


        if (foregroundRef == null || foregroundRef.get() == null) {
            foregroundRef = new WeakReference<Activity>(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns null before any activity was recorded, after the held activity was destroyed, or
     * once it has been collected.
     */
    static Activity getForegroundActivity() {
        Activity activity = (foregroundRef == null)
                ? null
                : foregroundRef.get();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        StringDecoder.decode("");
        StringDecoder.decode("");

        String name = activity.getLocalClassName();
        updateForeground(activity);
        if (listener != null) {
            listener.onActivityResumed(activity);
        }

        if (firstLaunch) {
            firstLaunch = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        StringDecoder.decode("");
        StringDecoder.decode("");

        String name = activity.getLocalClassName();
        updateForeground(activity);


        // Example: A starts (0→1, schedules daily activation and posts code 1), B starts (2), A
        // stops (1), B stops (0, posts code 2). Only the transitions into and out of zero send
        // events.
        startedCount++;
        if (startedCount == 1) {

            DeviceActivateManager2.getInstance().scheduleDailyActivate();
            EventBus.getDefault()
                    .post(new NotifyChangeForegroundEvent(1));
        }
        if (listener != null) {
            listener.onActivityCreated(activity);
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        StringDecoder.decode("");
        StringDecoder.decode("");

        String name = activity.getLocalClassName();
        updateForeground(activity);
        StandardActivityHooks.onActivityResumed(activity);

        if (Build.BRAND.equals("noah")) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Mirror of onActivityStarted: reaching zero means no started activity remains, so code 2
        // is posted.
        startedCount--;
        if (startedCount == 0) {
            EventBus.getDefault()
                    .post(new NotifyChangeForegroundEvent(2));
        }
        if (listener != null) {
            // Passes the count left after this stop, for example 0 when the last started activity
            // stops.
            listener.onActivityStarted(activity, startedCount);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so destroying an activity in
        // the back stack leaves the pointer intact.
        if (foregroundRef != null && foregroundRef.get() == activity) {
            foregroundRef.clear();
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
