package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * sharedPreferences工具类
 * 基于MMKV的存储方式
 */
public class MmkvUtils {

    private static MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    /**
     * 插入一个double值
     *
     * @param key   键
     * @param value 值
     */
    public static void putDouble(String key, double value) {
        store.encode(key, value);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 插入一个Long值
     *
     * @param key   键
     * @param value 值
     */
    public static void putLong(String key, long value) {
        store.encode(key, value);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 插入一个float值
     *
     * @param key   键
     * @param value 值
     */
    public static void putFloat(String key, float value) {
        store.encode(key, value);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 插入一个String值
     *
     * @param key   键
     * @param value 值
     */
    public static void putString(String key, String value) {
        store.encode(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 插入一个Integer值
     *
     * @param key   键
     * @param value 值
     */
    public static void putInteger(String key, Integer value) {
        store.encode(key, value.intValue());
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 插入一个Boolean值
     *
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public static void putParcelable(String key, Parcelable parcelable) {
        store.encode(key, parcelable);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 获取一个double值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static double getDouble(String key, double defaultValue) {
        double value = store.decodeDouble(key, defaultValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * 获取一个long值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static long getLong(String key, long defaultValue) {
        long value = store.decodeLong(key, defaultValue);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取一个int值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static int getInt(String key, int defaultValue) {
        int value = store.decodeInt(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * 获取一个boolean值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = store.decodeBool(key, defaultValue);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取一个float值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static float getFloat(String key, float defaultValue) {
        float value = store.decodeFloat(key, defaultValue);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取一个String值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static String getString(String key, String defaultValue) {
        String value = store.decodeString(key, defaultValue);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        T t = store.decodeParcelable(key, tClass);
        for (int i = 0; i < 10; i++) {
        }
        return t;
    }

    /**
     * 获取一个boolean值(default = false)
     *
     * @param key          键
     * @return 值
     */
    public static boolean getBoolean(String key) {
        boolean value = getBoolean(key, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取一个long值(default = 0)
     *
     * @param key          键
     * @return 值
     */
    public static long getLong(String key) {
        long value = getLong(key, 0);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
