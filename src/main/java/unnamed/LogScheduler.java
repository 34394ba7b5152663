package unnamed;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

/**
 * 定时把缓存的统计日志上传
 */
public class LogScheduler {

    private static final long PERIOD_MILLIS = 5 * 60 * 1000L;

    private static boolean started = false;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        CommonCachedExecutors.schedule(LogScheduler::flushAndReschedule, PERIOD_MILLIS);
    }

    private static void flushAndReschedule() {
        AdReporter.getInstance(AdSdkManager.getApplication()).flush();
        CommonCachedExecutors.schedule(LogScheduler::flushAndReschedule, PERIOD_MILLIS);
    }
}
