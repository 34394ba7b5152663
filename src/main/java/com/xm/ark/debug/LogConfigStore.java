/*
 * Reads which log categories are enabled from a named SharedPreferences string set via SPUtils,
 * seeds a default set on first use, and turns the stored names into LogConfigE values.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogConfigStore {
    private static final String prefsName = StringDecoder.decode("");

    private static final String tagsKey = StringDecoder.decode("");

    public static LogConfigE[] getEnabledConfigs() {
        Set<String> tags = SPUtils.getInstance(prefsName).getStringSet(tagsKey, null);
        // Nothing is stored yet, so USER_TAG, AD_LOAD and AD_SOURCE are committed synchronously
        // and later calls read the same defaults.
        if (null == tags) {
            Set<String> tmp = new HashSet<>();
            tmp.add(LogConfigE.USER_TAG.name());
            tmp.add(LogConfigE.AD_LOAD.name());
            tmp.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsName).put(tagsKey, tmp, true);
            tags = tmp;
        }
        List<LogConfigE> configs = new ArrayList<>();
        for (String tag: tags) {
            LogConfigE config = null;
            try {
                // A name that matches no enum constant throws and is skipped, so a stale or
                // misspelled entry drops out without failing the whole read.
                config = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException ex){
                 // ignored.
            }
            if (null != config) {
                configs.add(config);
            }
        }
        // Order follows the set's iteration, which is not fixed, and an empty stored set gives an
        // empty array.
        LogConfigE[] result = configs.toArray(new LogConfigE[0]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
