/*
 * Measures time spent in one activity class, matched by canonical name, and counts its resumes per
 * day in shared preferences. Creating the matching activity starts a LoopTimer that fires after
 * one minute and then every three minutes. Each firing passes elapsed milliseconds and the day
 * count to a UsageReportTask on a cached executor. It then resets the timing window on the UI
 * thread. Lifecycle callbacks pause, resume or restart timing through the startTime, elapsedTime
 * and paused fields.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Calendar;

/**
 * 页面计时器
 */
public class PageTimer {
    public static final String TAG = StringDecoder.decode("");
    public static final String[] EXCLUDED;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The array is empty, so isExcludedActivity finds no match and returns false.
        EXCLUDED = new String[0];
    }

    private final String key;

    private final Runnable timerRunnable;

    private long startTime;
    private long elapsedTime;
    /**
     * A day is stored as year*1000 plus day of year, so day 45 of year Y becomes Y*1000+45. It
     * stays distinct because DAY_OF_YEAR never exceeds 366.
     */
    private int dayOfYear;
    private int dayCount;
    private boolean paused;
    private SharePrefenceUtils prefs;

    private LoopTimer timerHandle;
    public PageTimer(String activityName) {
        key = activityName;
        timerRunnable = this::onTimerTick;
        startTime = 0;
        elapsedTime = 0;
        paused = false;
        prefs = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        dayCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // A stale stored day resets the count only in memory; nothing is written until saveState
        // runs.
        if (dayOfYear != currentDay) {
            dayCount = 0;
            dayOfYear = currentDay;
        }
    }

    public void onActivityCreated(Activity activity) {

        // Only the first creation of the tracked activity builds the timer; later creations skip
        // this block.
        if (timerHandle == null && isTrackedActivity(activity)) {
            timerHandle = new LoopTimer();
            timerHandle.schedule(new TimerTask2(), 1 * 60000, 3 * 60000);
            StringDecoder.decode("");
        }

        // Until the timer exists, this and onActivityStarted return at once.
        if (!hasTimer()) return;
        StringDecoder.decode("");
        // A running, unpaused window only refreshes elapsedTime; otherwise a new window starts
        // from now.
        if (startTime != 0 && !paused) {
            elapsedTime = computeElapsed();
            StringDecoder.decode("");
            elapsedSeconds();
            StringDecoder.decode("");

        } else if (!isExcludedActivity(activity.getClass().getSimpleName())) {
            startTime = System.currentTimeMillis();
            paused = false;

            if (timerHandle != null) {
                timerHandle.resume();
            }
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }

    }
    public void onActivityStarted(Activity activity, int refCnt) {
        if (!hasTimer()) return;
        elapsedTime = computeElapsed();
        // elapsedTime is captured before pausing, so it covers time up to this call.
        if (refCnt == 0) { //进入后台
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                StringDecoder.decode("");
                activity.getClass().getSimpleName();
                return;
            }
            StringDecoder.decode("");
            paused = true;
            // hasTimer has already ensured timerHandle is not null here.
            timerHandle.cancel();
        }

        StringDecoder.decode("");
        elapsedSeconds();
        StringDecoder.decode("");

    }

    public void onActivityResumed(Activity activity) {
        if (!isTrackedActivity(activity)) return;
        // On the same day this adds one; on a new day the count restarts at 1. It is then
        // persisted.
        updateDayCount(true);
        saveState();

    }


    static void flushTimer(PageTimer s) {
        s.elapsedTime = s.computeElapsed();
        // Passing false rolls the day over without counting a resume.
        s.updateDayCount(false);
        s.saveState();
        CommonCachedExecutors.execute(new com.xm.ark.common.UsageReportTask(s.elapsedTime, s.dayCount));
    }

    /**
     * 判断是否为目标Activity
     *
     * @param activity activity
     * @return 返回是否目标Activity的标识
     */
    private boolean isTrackedActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(key);
    }

    private long computeElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * 判断Activity是否被排除
     *
     * @param simpleName activity简单名称
     * @return 返回是否排除的标识
     */
    private boolean isExcludedActivity(String simpleName) {
        for (String aName : EXCLUDED) {
            if (simpleName.contains(aName)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasTimer() {
        return timerHandle != null;
    }

    private void saveState() {
        prefs.putInt(StringDecoder.decode(""), dayCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    private int elapsedSeconds() {
        // Integer division truncates, so 2999 ms gives 2.
        return (int) (elapsedTime / 1000);
    }

    private void updateDayCount(boolean canUpdate) {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if (canUpdate) {
                dayCount++;
            }
        } else {
            dayCount = 1;
            dayOfYear = currentDay;
        }
    }


    private class TimerTask2 implements Runnable {
        TimerTask2() {
        }

        @Override
        public void run() {
            // Flushing uses the current startTime before onTimerTick replaces it.
            flushTimer(PageTimer.this);
            ThreadUtils.runInUIThread(timerRunnable);
        }
    }

    /**
     * A paused window is cleared, so the next onActivityCreated starts timing again. An active
     * window restarts from now, so each report covers one timer period.
     */
    private void onTimerTick() {
        StringDecoder.decode("");
        if (paused) {
            startTime = 0;

            paused = false;
        } else {


            startTime = System.currentTimeMillis();
        }
        elapsedTime = 0;
    }
}
