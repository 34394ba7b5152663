package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 广告全局配置
 */
@Keep
public class GlobalConfigBean implements Serializable {

    /**
     * 各广告位类型的全局配置
     */
    public List<PositionGlobalConfig> configs;

    /**
     * 关闭的广告位
     */
    public List<String> closePositionList;

    /**
     * 过滤上报事件的名称
     */
    public List<String> filterUploadEventList;

    public int onlySpecialGroupUploadStatistics;

    public int bidCacheTimeMinute;

    public List<ImpressionLimit> impressionLimits;

    public AdFrequencyConfig adFrequencyConfig;

    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    @Keep
    public static class PositionGlobalConfig implements Serializable {

        public int positionType;

        public int cacheExpireTime;

        public int stratifyWaitTime;
    }

    @Keep
    public static class ImpressionLimit implements Serializable {

        public String positionType;

        public List<SourceConfig> sources;
    }

    @Keep
    public static class SourceConfig implements Serializable {

        public String sourceType;

        public int impressionLimit;

        public boolean allowBiddingOrMultilevel;
    }

    @Keep
    public static class AdFrequencyConfig implements Serializable {

        public int cacheMonitorSwitch;

        public int refreshSwitch;

        public int visibilitySwitch;

        public int cacheMinutes;

        public boolean primeRitEnabled;

        public List<PositionEcpmThreshold> positionEcpmThresholds;
    }

    @Keep
    public static class PositionEcpmThreshold implements Serializable {

        public int positionType;

        public double minEcpm;
    }
}
