/*
 * Emits an app-start event through EventReporter when an activity starts more than 30 seconds
 * after the last activity pause. onActivityPaused writes the pause time into pauseTimer, and
 * onActivityStarted reads it back through isSessionExpired to decide whether a new session begins.
 * For a new session it stores the session date if none is set, clears the first-launch flag, and
 * tracks the event.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.FlagPreferences;
import unnamed.SessionDateStore;
import unnamed.TimestampPrefCache;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String tag = StringDecoder.decode("") ;
    /** 保存是否上报过启动数据 */
    private boolean appStartTracked = false;

    /** 会话日期 */
    private SessionDateStore sessionStore;
    /** 是否首次启动的标志位 */
    private FlagPreferences firstLaunch;
    /** 暂停的时间 */
    private TimestampPrefCache pauseTimer;

    public AppLifecycleTracker() {
        sessionStore = new SessionDateStore();
        firstLaunch = new FlagPreferences();
        pauseTimer = new TimestampPrefCache();
    }

    /** 距上次暂停超过 30 秒视为会话过期 */
    private boolean isSessionExpired() {
        // 如果当前时间早于2000年1月1日,使用2000年1月1日替换当前时间
        final long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);
        // The gap is taken as an absolute value, so a clock set back past the saved pause time
        // also counts as expired. Example: a pause saved at 100000 with now at 135000 gives 35000,
        // which is above 30000, so the session is expired. With now at 120000 the gap is 20000 and
        // the session continues.
        final long differenceInto = Math.abs(currentTime - pauseTimer.getCachedValue());
        final boolean sessionIsExpired = differenceInto > 30000L;
        StringDecoder.decode("");
        return sessionIsExpired;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isSessionExpired()) {
                // 会话过期时，若未记录日期则记录当前日期
                if (TextUtils.isEmpty(sessionStore.getDate())) {
                    sessionStore.setDate(DateFormatter.format(System.currentTimeMillis(), StringDecoder.decode("")));
                }

                if (firstLaunch.isEnabled()) {
                    firstLaunch.setEnabled(false);
                }

                JSONObject jsonObject = new JSONObject();
                // Sends false with the first start event this tracker reports and true with every
                // later one, because appStartTracked is set only after the track call.
                jsonObject.put(StringDecoder.decode(""), appStartTracked);
                // The activity-name lookup is caught on its own, so a failure there drops only
                // that property and the event is still tracked.
                try {
                    jsonObject.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception ing) {
                }
                EventReporter.getInstance().track(StringDecoder.decode(""), jsonObject);
                appStartTracked = true;
            }
        } catch (JSONException e) {
            // A JSONException from the first put skips the track call and leaves appStartTracked
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // 保存activity暂停时候的时间
        pauseTimer.setCachedValue(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
