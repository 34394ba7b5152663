/*
 * Hooks one set of Application activity callbacks. For every lifecycle step they post a numbered
 * event to EventBus, and they keep a running count of started activities in MmkvUtils storage and
 * switch ForegroundState. They also forward created, started, stopped and destroyed notifications
 * to the static listener list filled by addListener. registerLifecycle has to run before anything
 * is dispatched, and each call registers another callback set, so events would repeat. The start
 * and stop dispatches fire only at transitions: stop when the decremented count is zero, start
 * when a stored flag is found set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注册App生命周期的监听器
 */
public class ActivityLifecycleHub {
    /**
     * Storage keys produced by StringDecoder.decode; registerLifecycle resets the values stored
     * under them.
     */
    private final static String activityCountKey = com.quavafen.callshow.StringDecoder.decode("");
    private final static String firstLaunchKey = com.quavafen.callshow.StringDecoder.decode("");

    /**
     * Shared by the whole process; copy-on-write iteration lets dispatch loop over a snapshot, so
     * a listener added while a callback runs neither breaks the loop nor receives that event.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners
            = new CopyOnWriteArrayList<>();

    /**
     * 注册生命周期监听
     */
    public static void registerLifecycle(Application application) {
        // 初始化及清理关键标识
        if (application.getPackageName().equals(com.obraren.tool.utils.AppUtils2.getProcessName())) {
            // Only the process whose name equals the package name resets these values, so any
            // other process of the app that registers the hub leaves the stored values untouched.
            com.obraren.tool.utils.MmkvUtils.putInteger(activityCountKey, 0);
            com.obraren.tool.utils.MmkvUtils.putBoolean(firstLaunchKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleHub.dispatchActivityCreated(activity);
                // Event codes: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed,
                // plus 11 and 12 for the start and stop transitions.
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        1);
                for (int i = 0; i < (10); i++) {                 }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set on every start and never cleared anywhere in this class.
                ActivityStartState.setStarted(true);

                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        2);

                // 记录打开App有多少个Activity
                String key = com.quavafen.callshow.StringDecoder.decode("");
                String countKey = com.quavafen.callshow.StringDecoder.decode("");
                // The count is read under countKey and count plus one is written under key, so a
                // stored 2 is written as 3.
                int count = com.obraren.tool.utils.MmkvUtils.getInt(countKey, 0);
                com.obraren.tool.utils.MmkvUtils.putInteger(key, ++count);
                // Foreground is switched on only when the stored value read here equals 1; any
                // other value leaves it unchanged.
                if (com.obraren.tool.utils.MmkvUtils.getInt(
                        com.quavafen.callshow.StringDecoder.decode(""), 0) == 1) {
                    com.obraren.tool.utils.ForegroundState.setForeground(true);
                }

                // 如果之前处于不活跃状态呢？
                if (com.obraren.tool.utils.MmkvUtils.getBoolean(com.quavafen.callshow.StringDecoder.decode(""), false)) {
                    com.quavafen.callshow.StringDecoder.decode("");
                    com.quavafen.callshow.StringDecoder.decode("");
                    // 不活跃状态设置为false
                    com.obraren.tool.utils.MmkvUtils.putBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                    // The flag is written false before listeners run; onActivityStarted2 and event
                    // 11 fire only on starts that found the flag set.
                    ActivityLifecycleHub.dispatchActivityStarted(activity);
                    com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                            11);
                }
                for (int i = 0; i < (10); i++) {                 }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        3);

                if (Math.floorDiv(12, 10) < 0) {                     System.out.println("no, I am going to eat launch");}
            }

            @Override
            public void onActivityPaused(Activity activity) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        4);

                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {                     System.out.println("code to eat roast chicken");}
            }

            @Override
            public void onActivityStopped(Activity activity) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        5);

                // 记录打开了多少个Activity
                String key = com.quavafen.callshow.StringDecoder.decode("");
                // Mirror of the start path: the value read is decremented and written, and the
                // flag records whether it reached zero. Example: 1 becomes 0, so the flag is true,
                // listeners get onActivityStopped2, foreground turns off and event 12 is posted; a
                // result of -1 or 2 dispatches nothing.
                int count = com.obraren.tool.utils.MmkvUtils.getInt(key, 0);
                com.obraren.tool.utils.MmkvUtils.putInteger(
                        com.quavafen.callshow.StringDecoder.decode(""), --count);
                com.obraren.tool.utils.MmkvUtils.putBoolean(
                        com.quavafen.callshow.StringDecoder.decode(""), count == 0);
                if (count == 0) {
                    com.quavafen.callshow.StringDecoder.decode("");
                    com.quavafen.callshow.StringDecoder.decode("");
                    ActivityLifecycleHub.dispatchActivityStopped(activity);
                    com.obraren.tool.utils.ForegroundState.setForeground(false);
                    com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                            12);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction is forwarded to listeners for every activity, unlike stop, which
                // only reports when the count reaches zero.
                ActivityLifecycleHub.dispatchActivityDestroyed(activity);
                com.obraren.tool.core.bus.EventBus.post(com.quavafen.callshow.StringDecoder.decode(""),
                        6);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    /**
     * 外部注册监听
     */
    public static void addListener(ActivityListener listener) {
        // Duplicates are rejected by equals, so registering the same listener twice still yields
        // one callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        for (int i = 0; i < (10); i++) {         }
    }

    /**
     * Null entries are skipped because the list accepts null; when called from the lifecycle
     * callbacks this runs synchronously on the main thread.
     */
    static void dispatchActivityDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {             System.out.println("code to eat roast chicken");}
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {             System.out.println("i am a java");}
    }

    static void dispatchActivityStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStopped2(activity);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void dispatchActivityStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStarted2(activity);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {             System.out.println("i am a java");}
    }

    static void dispatchActivityCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {             System.out.println("code to eat roast chicken");}
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {             System.out.println("code to eat roast chicken");}
    }

    /**
     * Implemented by outside code and invoked synchronously inside the lifecycle callbacks, so
     * slow work in a listener delays the activity transition itself.
     */
    public interface ActivityListener {
        /**
         * 最后一个Activity stop时候的回调
         */
        void onActivityStopped2(Activity activity);
        /**
         * Activity create的回调
         */
        void onActivityCreated2(Activity activity);
        /**
         * Activity destroy的回调方法
         */
        void onActivityDestroyed(Activity activity);
        /**
         * 从不活跃状态恢复、Activity start的回调
         */
        void onActivityStarted2(Activity activity);
    }
}
