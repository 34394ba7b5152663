/*
 * Throttles ad loads per position using limits from the global config. updateImpressionLimits
 * rebuilds a static table keyed by position type and then source type, and recordLoad stamps a
 * position id with the current elapsed-realtime clock. isWithinLoadInterval checks the time since
 * that stamp against the configured limit in seconds, and hasImpressionLimit reports whether any
 * limit applies. Both maps are static, so every loader in the process shares them.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoadThrottle {

    private static final String tag = StringDecoder.decode("");
    /**
     * Keyed by position id. Values come from SystemClock.elapsedRealtime(), so changes to the wall
     * clock never shift a measured interval.
     */
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();
    /**
     * The outer key is the position type as a string and the inner key is the source type.
     * updateImpressionLimits replaces the whole table.
     */
    private static final Map<String, Map<String, GlobalConfigBean.SourceConfig>>
            impressionLimitMap = new HashMap<>();

    /**
     * Returns true while the position is still inside its configured interval since the last
     * recordLoad. A position that was never recorded returns false, so its first load is never
     * throttled.
     */
    public static boolean isWithinLoadInterval(AdLoader adLoader) {
        Long lastTime = lastLoadTimes.get(adLoader.getPositionId());
        if (lastTime == null) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionType();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        long realInterval;
        //服务端配置的间隔时间
        Integer serverLoadInterval = getImpressionLimit(adLoader, true);
        // With no configured limit the interval is zero, so the check below is true only if no
        // millisecond has passed since the last recorded load.
        if (serverLoadInterval != null) {
            // The config gives seconds and the long literal keeps the product in long range. For
            // example, 30 becomes 30000 ms.
            realInterval = serverLoadInterval * 1000L;
        } else {
            realInterval = 0;
        }

        // Worked example with a limit of 30: recorded at 100000 ms and now 125000 ms gives 25000
        // <= 30000, so the result is true (still throttled); at 131000 ms it is false.
        boolean isIn = SystemClock.elapsedRealtime() - lastTime <= realInterval;
        StringDecoder.decode("");
        adLoader.getSceneAdId();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isIn;
    }

    /**
     * Overwrites any earlier stamp for this position id, so the interval is always measured from
     * the latest recorded load.
     */
    public static void recordLoad(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        lastLoadTimes.put(positionId, SystemClock.elapsedRealtime());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * True only when getImpressionLimit finds a matching source config for this loader's mode and
     * that config's impressionLimit is non-null.
     */
    public static boolean hasImpressionLimit(AdLoader adLoader) {
        boolean hasLimit = getImpressionLimit(adLoader, false) != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasLimit;
    }

    /**
     * Clearing first drops the limits of positions missing from the new config. A null list leaves
     * the table empty, which turns every limit off.
     */
    public static void updateImpressionLimits(GlobalConfigBean config) {
        StringDecoder.decode("");
        impressionLimitMap.clear();
        List<GlobalConfigBean.ImpressionLimit> limitList = config.impressionLimits;
        if (limitList != null) {
            for (GlobalConfigBean.ImpressionLimit impressionLimit : limitList) {

                Map<String, GlobalConfigBean.SourceConfig> sourceMap = new HashMap<>();
                for (GlobalConfigBean.SourceConfig sourceConfig : impressionLimit.sources) {
                    // If two sources share a source type, the later one replaces the earlier.
                    sourceMap.put(sourceConfig.sourceType, sourceConfig);
                }
                StringDecoder.decode("");
                // Duplicate position types behave the same way: the last ImpressionLimit in the
                // list wins.
                impressionLimitMap.put(impressionLimit.positionType, sourceMap);
            }
        }
    }

    /**
     * The flag t only decides whether the extra decode and getter calls run; it never changes the
     * returned value.
     */
    public static Integer getImpressionLimit(AdLoader adLoader, boolean t) {
        boolean isEmpty = impressionLimitMap.size() == 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // An empty table means no config has been applied, so every lookup yields no limit.
        if (isEmpty) {
            if (t) {
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
            }
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        // The position type is turned into a string to match the table's string keys, so type 3 is
        // looked up as "3".
        String positionType = String.valueOf(adLoader.getPositionType());
        String sourceType = adLoader.getSource().getSourceType();

        boolean isBiddingOrMultilevel = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        Map<String, GlobalConfigBean.SourceConfig> sourceConfigMap = impressionLimitMap.get
                (positionType);

        // A missing or empty source map for the position type falls through to the final null.
        if (sourceConfigMap != null && sourceConfigMap.size() != 0) {
            GlobalConfigBean.SourceConfig sourceConfig = sourceConfigMap.get(sourceType);
            if (sourceConfig == null) {
                if (t) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
            // 竞价或多层模式下，广告源未允许时不做限制
            if (!sourceConfig.allowBiddingOrMultilevel && isBiddingOrMultilevel) {
                if (t) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            if (t) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getSceneAdId();
            }
            // May itself be null, which isWithinLoadInterval treats as a zero interval and
            // hasImpressionLimit as no limit.
            Integer limit = sourceConfig.impressionLimit;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return limit;
        }

        if (t) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }
}
