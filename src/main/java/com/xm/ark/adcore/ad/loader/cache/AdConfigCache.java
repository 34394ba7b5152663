/*
 * Persists ad configuration and show-count statistics in MMKV as fastjson strings. Most entries
 * sit in the MMKV instance named by CACHE_FILE_NAME. Per-position configs use their own instance
 * keyed by the mapping position, and the string map uses an instance named after its own key.
 * Loaders send read or parse failures to AdStatisticsReporter with the raw JSON attached, while
 * savers drop failures silently. The three stats loaders always return a usable object with
 * non-null maps; the config loaders may return null. saveGlobalConfig also writes a
 * GlobalConfigCache wrapper that isGlobalConfigCacheExpired reads back.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import unnamed.RsaStringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdPosStatisticsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.ConfigDecryptor;
import unnamed.DeviceFlags;

public class AdConfigCache {

    public static final String CACHE_ENTRY_KEY = RsaStringDecoder.decodeString("");
    private static final transient String POSITION_CACHE_ID = RsaStringDecoder.decodeString("");
    // 广告 mmkv 配置文件的名称
    public static final String CACHE_FILE_NAME = RsaStringDecoder.decodeString("");

    /**
     * 全局配置key
     */
    private static final String GLOBAL_CONFIG_KEY
            = RsaStringDecoder.decodeString("");
    /**
     * 全局变量配置缓存key
     */
    private static final String CONFIG_CACHE_KEY
            = RsaStringDecoder.decodeString("");
    /**
     * 字符串集合key
     */
    private static final String STRING_MAP_KEY
            = RsaStringDecoder.decodeString("");
    /**
     * 广告平台id key
     */
    private static final String AD_SOURCE_ID_CONFIG_KEY
            = RsaStringDecoder.decodeString("");
    /**
     * 高价广告位配置key
     */
    private static final String HIGH_ECPM_CONFIG_KEY =
            RsaStringDecoder.decodeString("");

    /**
     * 广告位曝光数key
     */
    public static final String POSITION_SHOW_STATS_KEY = RsaStringDecoder.decodeString("");

    /**
     * 每日限制广告类型曝光数key
     */
    public static final String TYPE_SHOW_STATS_KEY = RsaStringDecoder.decodeString("");
    /**
     * 每日限制广告源曝光数key
     */
    public static final String SOURCE_SHOW_STATS_KEY = RsaStringDecoder.decodeString("");

    /**
     * 广告类型曝光统计
     */
    public static TypeShowStats loadTypeShowStats() {
        // Declared outside the try so the catch block can attach whatever raw JSON was read to the
        // error report.
        String jsonString = null;
        TypeShowStats stats = null;

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            jsonString = mmkv.decodeString(TYPE_SHOW_STATS_KEY);

            stats = JSON.parseObject(jsonString, TypeShowStats.class);
        } catch (Exception e) {
            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = jsonString;

            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }

        // Covers a missing entry and a failed parse alike: a fresh object stamped with the current
        // time and empty maps, so callers can start counting at once.
        if (stats == null) {
            stats = new TypeShowStats();
            stats.creationTime = System.currentTimeMillis();
            stats.totalTypeShowCounts = new ConcurrentHashMap<>();
            stats.todayTypeShowCounts = new ConcurrentHashMap<>();
            stats.todayTypeShowCountsExcludingBingomobi = new ConcurrentHashMap<>();
        }

        // A stored object whose JSON lacks any of the three map fields gets an empty map here, so
        // callers never need null checks before updating counts.
        if (stats.todayTypeShowCounts == null) {
            stats.todayTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (stats.totalTypeShowCounts == null) {
            stats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (stats.todayTypeShowCountsExcludingBingomobi == null) {
            stats.todayTypeShowCountsExcludingBingomobi = new ConcurrentHashMap<>();
        }

        return stats;
    }

    /**
     * Returns the stgId only when a cached position config exists and its limitStg is empty. An
     * empty limitStg yields getStgId(), a non-empty one yields null, and no cached config also
     * yields null. Each call reads and parses MMKV again through loadPositionConfig.
     */
    public static String getPositionStgId(String positionId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            return positionConfigBean.getStgId();
        }

        return null;
    }

    /**
     * 保存广告位曝光统计
     *
     * @param positionShowStats 广告位曝光统计
     */
    public static void savePositionShowStats(PositionShowStats positionShowStats) {
        // Overwrites the whole stored object with the given snapshot, so callers should pass the
        // object they got from loadPositionShowStats after updating it. A failed write leaves the
        // previous value with no report.
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String data = JSON.toJSONString(positionShowStats);
            mmkv.encode(POSITION_SHOW_STATS_KEY, data);
        } catch (Exception e) {
        }
    }

    /**
     * 保存广告源配置
     */
    public static void saveAdSourceIdConfigJson(String configJson) {
        // Null or empty input returns early, so the previously stored source config is kept.
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            // Stores the decrypted text, because loadAdSourceIdConfigs parses this entry directly
            // as a JSON array. If decryption throws, the old value stays.
            String decrypt = ConfigDecryptor.decryptString(configJson);
            mmkv.encode(AD_SOURCE_ID_CONFIG_KEY, decrypt);
        } catch (Exception e) {
        }
    }

    /**
     * 保存广告位配置
     *
     * @param pStrategy 广告位配置
     */
    public static void savePositionConfig(String mappingPosition, PositionConfigBean pStrategy) {
        try {
            // Position configs live in their own MMKV instance with the mapping position as the
            // key. loadPositionConfig must use the same instance and key to find them.
            MMKV mmkv = DeviceFlags.getMmkv(POSITION_CACHE_ID);

            String data = JSON.toJSONString(pStrategy);
            mmkv.encode(mappingPosition, data);
        } catch (Exception e) {
        }
    }

    /**
     * 加载字符串集合
     *
     * @return Map<String, String>
     */
    public static Map<String, String> loadStringMap() {
        // No default is built here: a missing entry or a failed read gives null, and only failures
        // are reported.
        String stringMapJson = null;
        Map<String, String> stringMap = null;
        try {
            // The MMKV instance id and the entry key are the same constant; saveStringMap uses the
            // same pairing.
            MMKV mmkv = DeviceFlags.getMmkv(STRING_MAP_KEY);
            stringMapJson = mmkv.decodeString(STRING_MAP_KEY, null);

            stringMap = JSON.parseObject(stringMapJson, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = stringMapJson;

            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }
        return stringMap;
    }


    /**
     * 获取缓存的高价广告位配置
     *
     * @return HighEcpmPositionConfig
     */
    public static HighEcpmPositionConfigBean loadHighEcpmPositionConfig() {
        // Returns null when nothing is stored or the parse fails; only the failure case is
        // reported.
        String jsonString = null;
        HighEcpmPositionConfigBean highEcpmPositionConfig = null;

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);

            jsonString = mmkv.decodeString(HIGH_ECPM_CONFIG_KEY, null);

            highEcpmPositionConfig =
                    JSON.parseObject(jsonString, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {

            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = jsonString;
            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }

        return highEcpmPositionConfig;
    }

    /**
     * 保存字符串集合
     */
    public static void saveStringMap(Map<String, String> map) {
        // Replaces the entire stored map with the given one rather than merging entries.
        try {
            MMKV mmkv = DeviceFlags.getMmkv(STRING_MAP_KEY);
            String stringMapJson = JSON.toJSONString(map);
            mmkv.encode(STRING_MAP_KEY, stringMapJson);
        } catch (Exception e) {

        }

    }


    /**
     * 保存广告类型曝光统计
     *
     * @param typeShowStats 广告类型曝光统计
     */
    public static void saveTypeShowStats(TypeShowStats typeShowStats) {
        // Like the other stats savers, this writes the full snapshot under one key and ignores
        // failures.
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String data = JSON.toJSONString(typeShowStats);
            mmkv.encode(TYPE_SHOW_STATS_KEY, data);
        } catch (Exception e) {

        }
    }

    /**
     * 加载广告源配置
     *
     * @return Map<String, AdSourceIDConfig>
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        // Always returns a non-null map. It is empty when nothing is stored or parsing fails.
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<>();

        List<AdSourceIDConfig> configs;
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String jsonString = mmkv.decodeString(AD_SOURCE_ID_CONFIG_KEY);
            configs = JSON.parseArray(jsonString, AdSourceIDConfig.class);

            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    // Entries without a platform cannot be keyed, so they are dropped.
                    if (config.platform == null) {
                        continue;
                    }

                    // Keys are upper-cased, so lookups must use the upper-case platform. Entries
                    // "abc" and "ABC" collapse into one, and the later one in the array wins.
                    adSourceIDConfigMap.put(config.platform.toUpperCase(), config);
                }
            }
        } catch (Exception e) {
        }
        return adSourceIDConfigMap;
    }


    /**
     * 加载广告位配置
     *
     * @param mappingPosition 广告位
     * @return PositionConfigBean
     */
    public static PositionConfigBean loadPositionConfig(String mappingPosition) {
        // Reports failures with the position id so a bad entry can be traced to its position.
        String jsonString = null;
        PositionConfigBean cacheEntry = null;

        try {
            MMKV mmkv = DeviceFlags.getMmkv(POSITION_CACHE_ID);
            jsonString = mmkv.decodeString(mappingPosition, null);
            // An absent key skips parsing entirely and returns null without a report.
            if (jsonString != null) {
                cacheEntry = JSON.parseObject(jsonString, PositionConfigBean.class);
            }
        } catch (Exception e) {
            AdPosStatisticsBean errorBean = new AdPosStatisticsBean();
            errorBean.adposId = mappingPosition;
            errorBean.resultInfo = jsonString;
            errorBean.errorType = RsaStringDecoder.decodeString("");

            AdStatisticsReporter.reportBeanJson(errorBean);
        }
        // Marks the bean as coming from local storage so callers can tell it apart from freshly
        // fetched config.
        if (cacheEntry != null) {
            cacheEntry.setCache(true);
        }
        return cacheEntry;
    }

    /**
     * 每日广告源曝光统计
     */
    public static SourceShowStats loadSourceShowStats() {
        // Same fallback pattern as loadTypeShowStats, with a single today map.
        String jsonString = null;
        SourceShowStats stats = null;

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            jsonString = mmkv.decodeString(SOURCE_SHOW_STATS_KEY);
            stats = JSON.parseObject(jsonString, SourceShowStats.class);
        } catch (Exception e) {
            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = jsonString;
            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }

        if (stats == null) {
            stats = new SourceShowStats();
            stats.creationTime = System.currentTimeMillis();
            stats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        if (stats.todaySourceShowCounts == null) {
            stats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        return stats;
    }

    /**
     * 广告位曝光数统计
     */
    public static @NonNull
    PositionShowStats loadPositionShowStats() {
        // Guaranteed non-null: any missing entry, empty string or failed parse falls through to a
        // fresh object.
        String jsonString = null;
        PositionShowStats stats = null;

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            jsonString = mmkv.decodeString(POSITION_SHOW_STATS_KEY);
            // An empty string is treated like a missing entry and is not parsed.
            if (!TextUtils.isEmpty(jsonString)) {
                stats = JSON.parseObject(jsonString, PositionShowStats.class);
            }
        } catch (Exception e) {
            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = jsonString;

            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }

        if (stats == null) {
            stats = new PositionShowStats();
            stats.creationTime = System.currentTimeMillis();
            stats.positionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        if (stats.positionCurrentShowCounts == null) {
            stats.positionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        return stats;
    }

    /**
     * 判断全局变量的缓存是否已经过期
     *
     * @return true 过期 false 有效
     */
    public static boolean isGlobalConfigCacheExpired() {
        // A missing or unparsable wrapper counts as expired (true), which pushes callers to
        // refetch. Failures here are not reported.
        GlobalConfigCache configCache = null;
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String jsonString = mmkv.decodeString(CONFIG_CACHE_KEY);
            configCache = JSON.parseObject(jsonString, GlobalConfigCache.class);
        } catch (Exception e) {

        }
        return configCache == null || configCache.isExpired();
    }

    /**
     * 保存高价广告位配置
     *
     * @param highEcpmPositionConfig 保存广告位
     */
    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean highEcpmPositionConfig) {
        // Overwrites the stored high-ecpm config; failures are ignored.
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String data = JSON.toJSONString(highEcpmPositionConfig);
            mmkv.encode(AdConfigCache.HIGH_ECPM_CONFIG_KEY, data);
        } catch (Exception e) {
        }
    }

    /**
     * 加载全局配置
     *
     * @return GlobalConfigBean
     */
    public static GlobalConfigBean loadGlobalConfig() {
        // May return null; unlike the stats loaders, no default bean is built.
        String jsonString = null;
        GlobalConfigBean globalConfigBean = null;
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            jsonString = mmkv.decodeString(GLOBAL_CONFIG_KEY, null);
            globalConfigBean = JSON.parseObject(jsonString, GlobalConfigBean.class);
        } catch (Exception e) {
            AdPosStatisticsBean bean = new AdPosStatisticsBean();
            bean.resultInfo = jsonString;
            bean.errorType = RsaStringDecoder.decodeString("");
            AdStatisticsReporter.reportBeanJson(bean);
        }
        return globalConfigBean;
    }

    /**
     * 保存广告源曝光统计
     *
     * @param sourceShowStats 广告源曝光统计
     */
    public static void saveSourceShowStats(SourceShowStats sourceShowStats) {
        // Writes the full source stats snapshot; failures are ignored.
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String data = JSON.toJSONString(sourceShowStats);
            mmkv.encode(SOURCE_SHOW_STATS_KEY, data);
        } catch (Exception e) {

        }
    }

    /**
     * 保存全局配置
     *
     * @param globalConfigBean 全局配置
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // 为空就不保存的
        if (globalConfigBean == null || globalConfigBean.configs == null
                || globalConfigBean.configs.isEmpty()) {
            // Returning here leaves both the stored config and its expiry wrapper untouched. An
            // empty response therefore never wipes a usable cached config or resets its expiry.
            return;
        }

        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String configData = JSON.toJSONString(globalConfigBean);
            mmkv.encode(GLOBAL_CONFIG_KEY, configData);

        } catch (Exception e) {
        }

        if (globalConfigBean.configs == null || globalConfigBean.configs.isEmpty()) {
            return;
        }

        // The expiry wrapper is written under its own key, and isGlobalConfigCacheExpired judges
        // freshness from it. It is written in a separate try, so it is still stored even if
        // writing the config itself threw.
        GlobalConfigCache cachedCacher = new GlobalConfigCache(globalConfigBean);
        try {
            MMKV mmkv = DeviceFlags.getMmkv(CACHE_FILE_NAME);
            String data = JSON.toJSONString(cachedCacher);
            // 广告全局变量配置缓存
            mmkv.encode(CONFIG_CACHE_KEY, data);
        } catch (Exception e) {
        }
    }

    // 广告源曝光统计
    public static class SourceShowStats {
        /**
         * The JSONField names are the keys inside the stored JSON. Renaming the Java field is
         * harmless, but changing the annotation name stops existing stored data from loading into
         * this field.
         */
        @JSONField(name = "todaySourcesShowCountMap")
        // 今天广告源显示次数 平台/次数
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;

        /**
         * Set to the load time when a fresh stats object is created, then persisted with the
         * counts.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告类型曝光统计
     */
    public static class TypeShowStats {
        /**
         * Maps ad type to its cumulative show count; loadTypeShowStats guarantees it is non-null.
         */
        @JSONField(name = "totalTypeShowCountMap")
        // 广告类型总曝光次数 类型 /次数
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        /**
         * Holds per-type counts for the current day, as the field comment says. Which day is not
         * checked in this class.
         */
        @JSONField(name = "todayTypeShowCountMap")
        // 广告类型今日曝光次数 类型 /次数
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        /**
         * A third per-type count map stored under its own JSON key; loadTypeShowStats also
         * guarantees it is non-null.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludingBingomobi;

        /**
         * Stamped with the current time only when loadTypeShowStats builds a fresh object.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    // 广告位 显示统计
    public static class PositionShowStats {
        /**
         * Keyed by ad position id; never null after loadPositionShowStats.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        // key 广告位id value 次数
        public ConcurrentHashMap<String, Integer> positionCurrentShowCounts;

        /**
         * Stamped when a fresh PositionShowStats is created, and kept across saves and loads.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

}
