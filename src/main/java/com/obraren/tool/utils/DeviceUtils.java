/*
 * Collects device details for the app: the WebView user agent, an OS version string, the device
 * ID, the model and a numbered system type. The user agent and device ID are kept in static caches
 * after the first non-empty read, with no locking around them. getRomType sorts the device into
 * types 2, 3, 5 or 6 by checking which groups of keys are present, with 1 as the fallback. On API
 * 26 and later it reads the keys through getSystemProperty, and on older releases it reads them
 * from a properties file under the system root directory.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 设备工具
 */
public class DeviceUtils {
    /**
     * Fourteen keys used only by getRomType, checked in groups: 1-3, 4-8 and 9-11, plus 12-14;
     * propKey5 is searched for inside propKey4's value rather than looked up itself.
     */
    private static final String propKey1 = StringDecoder.decode("");
    private static final String propKey2 = StringDecoder.decode("");
    private static final String propKey3 = StringDecoder.decode("");
    private static final String propKey4 = StringDecoder.decode("");
    private static final String propKey5 = StringDecoder.decode("");
    private static final String propKey6 = StringDecoder.decode("");
    private static final String propKey7 = StringDecoder.decode("");
    private static final String propKey8 = StringDecoder.decode("");
    private static final String propKey9 = StringDecoder.decode("");
    private static final String propKey10 = StringDecoder.decode("");
    private static final String propKey11 = StringDecoder.decode("");
    private static final String propKey12 = StringDecoder.decode("");
    private static final String propKey13 = StringDecoder.decode("");
    private static final String propKey14 = StringDecoder.decode("");

    /**
     * Stays null until the first successful read on the main thread.
     */
    private static String cachedUserAgent;

    // 通过反射读取系统属性，失败时返回默认值
    private static String getSystemProperty(String propName, String defaultValue) {
        String property;
        try {
            // Looks up a class and a two-String method by their decoded names, then invokes that
            // method with the property name and the default value.
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            property = (String) getMethod.invoke(clazz, propName, defaultValue);
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Any failure here, such as a missing class or method or an error thrown during the
            // call, gives back defaultValue instead of propagating.
            return defaultValue;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return property;
    }


    /**
     * An empty string means the device ID has not been read yet; a null or empty result from the
     * telephony service leaves it looking unread, so the next call tries again.
     */
    private static String cachedImei = "";

    /**
     * 获取UA
     *
     * @param context 上下文
     * @return UA
     */
    public static String getUserAgent(Context context) {
        // A WebView may only be built on the main thread. A call from any other thread before the
        // cache is filled returns the current cached value, which may be null.
        if (TextUtils.isEmpty(cachedUserAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                // If building the WebView fails, the cache is left unchanged and a later call
                // tries again.
                cachedUserAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String userAgent = cachedUserAgent;
        for (int i = 0; i < 10; i++) {
        }
        return userAgent;
    }

    public static String getOsVersion() {
        boolean nameMatches = false;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method m = clz.getMethod(StringDecoder.decode(""));
            Object result = m.invoke(clz);
            String name = StringDecoder.decode("");
            // Compares the decoded name to the reflective call's result, ignoring case. A null
            // result or any failure in the try block leaves nameMatches false.
            nameMatches = name.equalsIgnoreCase(result.toString());
        } catch (Throwable e) {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // On a match, the value from AppUtils2 is returned in place of the release version.
        if (nameMatches) {
            String romName = AppUtils2.extractPropertySegment();
            for (int i = 0; i < 10; i++) {
            }
            return romName;
        }

        String sdkVersion = Build.VERSION.RELEASE;
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sdkVersion;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            String imei = cachedImei;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return imei;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // From Android 10 (Q) on, this returns "" without checking the permission or filling the
        // cache.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        // The telephony service is only queried when the permission named by the decoded string is
        // granted.
        int permissionState = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // Android 8.0 (O) and later use getImei; older releases fall back to getDeviceId.
            if (sdkInt >= Build.VERSION_CODES.O) {
                cachedImei = telephonyManager.getImei();
            } else {
                cachedImei = telephonyManager.getDeviceId();
            }
            String imei = cachedImei;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imei;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A denied permission returns "" and leaves the cache empty, so the permission is checked
        // again on the next call.
        return "";
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return Build.MODEL;
    }

    /**
     * 检测当前手机系统的类型
     * 读取系统属性或系统配置文件并校验标记位来识别
     *
     * @return 系统类型编号，未识别或读取失败时为1
     */
    public static int getRomType() {
        // Above N_MR1 (API 25), keys are read one by one and a group matches when any of its
        // values is non-empty. Groups are tried in this order: 3, then 2, then 5, then 6. A device
        // that has both propKey9 and propKey1 set gets 3, because the first match wins.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(propKey9, "")) || !TextUtils.isEmpty(getSystemProperty(propKey10, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(propKey11, ""))) {
                for (int i = 0; i < 10; i++) {
                }
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(propKey1, "")) || !TextUtils.isEmpty(getSystemProperty(propKey2, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(propKey3, ""))) {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(propKey4, "")) && getSystemProperty(propKey4, "").contains(propKey5)) ||
                    !TextUtils.isEmpty(getSystemProperty(propKey6, "")) || !TextUtils.isEmpty(getSystemProperty(propKey7, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(propKey8, ""))) {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(propKey12, "")) || !TextUtils.isEmpty(getSystemProperty(propKey13, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(propKey14, ""))) {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 6;
            } else {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 1;
            }
        }

        // On API 25 and below the keys come from a properties file instead. Here the order is 2,
        // then 5, then 3, then 6, so a device with both propKey9 and propKey1 present gets 2.
        FileInputStream inputStream = null;
        Properties properties = null;
        try {
            inputStream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
            properties = new Properties();
            properties.load(inputStream);
            // getProperty returns null only for an absent key. A key that is present with an empty
            // value still matches here, unlike in the branch above.
            if (properties.getProperty(propKey1) != null || properties.getProperty(propKey2) != null ||
                    properties.getProperty(propKey3) != null) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 2;
            }

            if ((properties.getProperty(propKey4) != null && properties.getProperty(propKey4).contains(propKey5)) ||
                    properties.getProperty(propKey6) != null || properties.getProperty(propKey7) != null ||
                    properties.getProperty(propKey8) != null) {
                for (int i = 0; i < 10; i++) {
                }
                return 5;
            }

            if (properties.getProperty(propKey9) != null || properties.getProperty(propKey10) != null ||
                    properties.getProperty(propKey11) != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 3;
            }

            if (properties.getProperty(propKey12) != null || properties.getProperty(propKey13) != null ||
                    properties.getProperty(propKey14) != null) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 6;
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // The stream is still closed by the finally block after this return.
            return 1;
        } catch (Exception e) {
            // 读取失败时按类型1处理
            e.printStackTrace();
        } finally {
            // Runs on every path out of the try, including the early returns, so the file handle
            // is released and the loaded entries are dropped.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (properties != null) {
                    properties.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached only when opening, loading or checking the file threw an exception.
        return 1;
    }
}
