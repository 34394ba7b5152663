package unnamed;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告源请求的统计与频控，分发给各统计器
 */
public class AnalyticsManager {

    private final List<StatisticsReporter> reporters = new ArrayList<>();

    private AnalyticsManager() {
        reporters.add(new AdRequestThrottle());
        reporters.add(new FrequencyCapper());
    }

    public static AnalyticsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 请求前检查，非0表示不允许请求
     */
    public int checkRequest(String positionId, String sourceType, String crowdId, boolean forceLoad, boolean preloadMode) {
        for (StatisticsReporter reporter : reporters) {
            int errorCode = reporter.reportStart(positionId, sourceType, crowdId, forceLoad, preloadMode);
            if (errorCode != 0) {
                return errorCode;
            }
        }
        return 0;
    }

    public void recordRequest(String sessionId, String positionId, String sourceType) {
        for (StatisticsReporter reporter : reporters) {
            reporter.reportError(sessionId, positionId, sourceType);
        }
    }

    public void recordResult(String sessionId, String positionId, String sourceType, int code, String msg) {
        for (StatisticsReporter reporter : reporters) {
            reporter.reportEvent(sessionId, positionId, sourceType, code, msg);
        }
    }

    public void log(String tag, String msg) {
        if (LogUtils.isLogEnable()) {
            Log.d(tag, msg);
        }
    }

    private static class InstanceHolder {
        private static final AnalyticsManager instance = new AnalyticsManager();
    }
}
