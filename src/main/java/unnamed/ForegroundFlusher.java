/*
 * Counts the application's started activities and flushes the reporter once none remain started,
 * which marks the move to the background. It must be registered as lifecycle callbacks. Only the
 * started and stopped callbacks change state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForegroundFlusher implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented on each start and decremented on each stop, so it never reaches zero while any
     * activity is visible.
     */
    private int startedCount;
    final AdReporter cacheWriter;

    ForegroundFlusher(AdReporter cacheWriter) {
        this.cacheWriter = cacheWriter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (1 <= startedCount) {
            return;
        }

        // app进入后台
        cacheWriter.flush();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
