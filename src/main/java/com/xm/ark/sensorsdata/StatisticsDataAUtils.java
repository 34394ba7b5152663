/*
 * Static helpers for analytics data. They copy keys, or merge them case-insensitively, from one
 * org.json object into another, and choose between two ints based on a mode flag. They also map
 * Build.MANUFACTURER onto one of three listed spellings.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {

    /**
     * Double-brace initialization fills an anonymous ArrayList subclass once, when the class
     * loads; matchManufacturer compares against its three entries while ignoring case.
     */
    private static final List<String> manufacturers = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    public static final int DEFAULT_MODE = 0;

    /**
     * A null source copies nothing. Existing target keys with the same exact name are overwritten.
     * A null target, or any failure partway through, is swallowed and can leave target partly
     * updated.
     */
    public static void copyJson(JSONObject source, JSONObject target) {
        if (source == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } else {
            try {
                Iterator<String> keys = source.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    // The copy is shallow: nested objects and arrays are shared between source and
                    // target.
                    target.put(key, source.get(key));
                }
            } catch (Exception ignored) {
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Copies every key of source into target, replacing a target key that differs only in case.
    public static void mergeJsonIgnoreCase(JSONObject source, JSONObject target) {
        // Example: target {"Name":1,"age":2} merged with source {"name":5} gives
        // {"age":2,"name":5}. The break right after remove stops the iterator over target's keys
        // before it is used again. Only the first case variant is removed, so a target holding
        // both "Name" and "NAME" keeps one of them. An empty source key skips the removal but is
        // still put. A null source or target is swallowed.
        try {

            Iterator<String> sourceKeys = source.keys();
            while (sourceKeys.hasNext()) {
                final String oldPropertyKey = sourceKeys.next();
                final Iterator<String> targetKeys = target.keys();
                while (targetKeys.hasNext()) {
                    String newPropertyKey = targetKeys.next();
                    if (!TextUtils.isEmpty(oldPropertyKey) && oldPropertyKey.toLowerCase().equals(newPropertyKey.toLowerCase())) {
                        target.remove(newPropertyKey);
                        break;
                    }
                }
                target.put(oldPropertyKey, source.get(oldPropertyKey));
            }

        } catch (Exception ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns defaultValue when flag is 0 (DEFAULT_MODE) or 2, and location otherwise:
     * pickValue(1, 7, 3) gives 7 and pickValue(2, 7, 3) gives 3.
     */
    public static int pickValue(int flag, int location, int defaultValue) {
        int result = location;
        if (flag == DEFAULT_MODE || flag == 2) {
            result = defaultValue;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * The reverse of pickValue: x for flag 0 or 2, and defaultValue otherwise.
     * pickValueUnlessZeroOrTwo(1, 7, 3) gives 3, and pickValueUnlessZeroOrTwo(0, 7, 3) gives 7.
     */
    public static int pickValueUnlessZeroOrTwo(int flag, int x, int defaultValue) {
        int result = x;
        if (flag != DEFAULT_MODE && flag != 2) {
            result = defaultValue;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static String matchManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        // A null manufacturer is replaced by a decoded fallback, and other values are trimmed so
        // surrounding spaces do not stop a match.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        try {
            // A value that is empty after trimming skips the list and is returned as it is. A
            // match returns the list's own spelling; otherwise the trimmed value is returned.
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String manufacturerStr : manufacturers) {
                    if (manufacturerStr.equalsIgnoreCase(manufacturer)) {
                        for (int i = 0; i < 10; i++) {}
                        return manufacturerStr;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manufacturer;
    }
}
