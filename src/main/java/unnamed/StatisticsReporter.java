package unnamed;

/**
 * 广告请求各阶段的统计与频控
 */
public interface StatisticsReporter {

    /**
     * 广告源请求结果
     */
    void reportEvent(String taskKey, String adPosition, String adType, int eventCode, String eventInfo);

    /**
     * 已发起广告源请求
     */
    void reportError(String taskKey, String adType, String eventInfo);

    /**
     * 请求前检查，非0表示不允许请求
     */
    int reportStart(String taskKey, String adType, String adPosition, boolean forceLoad, boolean preloadMode);
}
