/*
 * Holds StatisticsAdBean objects in memory by tag, reached through a lazily created shared
 * instance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance = null;

    private LinkedTreeMap<String, StatisticsAdBean> statisticsAdBeans;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls agree on one
     * shared instance.
     */
    public static StatisticsAdCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so extra instances can be created, each with its own separate map.
     */
    public StatisticsAdCache() {
        statisticsAdBeans = new LinkedTreeMap<>();
    }


    /**
     * A null or empty tag returns null without touching the map.
     */
    public StatisticsAdBean getStatisticsAdBean(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return statisticsAdBeans.get(tag);
    }

    /**
     * Replaces any bean already stored under the same tag.
     */
    public void putStatisticsAdBean(String tag, StatisticsAdBean statisticsAdBean) {
        statisticsAdBeans.put(tag, statisticsAdBean);
    }


}
