/*
 * Gathers device, SIM, network, display, location, settings and app facts through static helpers
 * that query Android system services, the package manager, secure and global settings, and network
 * interfaces. The tablet flag, IMEI, MAC, Android ID, install time, location and user agents are
 * kept in static fields after a lookup succeeds, so later calls skip the system queries; no
 * synchronization guards these fields. Most lookups catch their failures and fall back to an empty
 * string, null, zero or false rather than throwing. The user-agent getters stay null until
 * initUserAgent has been called and its background task has finished. getIMEI, getAndroidId,
 * getDeviceAndroidId and userA read flags from the scene-ad service obtained through
 * ModuleService.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.LogBuilder;

public class Machine {

    /**
     * Because this is always true, the check on it in getDeviceAndroidId depends only on whether
     * the context is non-null.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = true;
    /**
     * Marks that sIsTablet has been computed; once set, isTablet never reads the configuration
     * again, even if it changes later.
     */
    private static boolean sCheckTablet = false;
    private static boolean sIsTablet = false;
    /**
     * Zero means not cached yet; a failed lookup stores zero again, so the next call queries the
     * package manager once more.
     */
    private static long sfirstInstallTime = 0;
    /**
     * Null means not looked up; getIMEI caches an empty string on Android 10 and later, but stores
     * null when the permission check fails or the device returns no id, so those cases are queried
     * again on the next call.
     */
    private static String sImei = null;
    /**
     * Set only when a lookup returns non-null, so an empty string is cached while null keeps
     * getMac retrying.
     */
    private static String sMac = null;
    /**
     * Written by getDeviceAndroidId from secure settings (even when that read returns null) and by
     * getAndroidId when the id is non-empty.
     */
    private static String sAndroidId;
    /**
     * Holds {longitude, latitude} once a fix is found; while it stays null every getLocation call
     * repeats the provider scan.
     */
    private static double[] sLocation;

    /**
     * Set as soon as the background lookup is scheduled, not when it finishes.
     */
    private static boolean sHasGetUA = false;
    /**
     * Both user-agent fields are written from the worker thread started by initUserAgent and stay
     * null until that task runs.
     */
    private static String sUserAgentWeb = null;
    private static String sUserAgentHttp = null;

    /**
     * Fills a fresh DisplayMetrics from the default display of the system service cast to
     * WindowManager on every call, so the width reflects the current display state; nothing is
     * cached.
     */
    public static int getDisplayWidth(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return width;
    }

    /**
     * Same lookup as getDisplayWidth but returns the height in pixels; also uncached.
     */
    public static int getDisplayHeight(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        for (int i = 0; i < 10; i++) {
        }
        return height;
    }

    /**
     * 机器语言
     */
    public static String language(Context context) {
        // Formats the locale's lowercased language together with the lowercased SIM country code
        // through a decoded pattern; when no SIM country is available or the telephony read fails,
        // it formats the language with the locale's own country instead.
        Locale locale = Locale.getDefault();
        String language = null;
        try {
            // Any failure in the telephony read is swallowed here, leaving language null so the
            // locale fallback below takes over.
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (null != telManager) {
                String simCountryISO = telManager.getSimCountryIso();
                if (simCountryISO != null && !simCountryISO.equals("")) {
                    language = String.format(StringDecoder.decode(""), locale
                            .getLanguage().toLowerCase(), simCountryISO
                            .toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Reached when the SIM country was null or empty, or when the telephony read threw.
        if (language == null || language.equals("")) {
            language = String.format(StringDecoder.decode(""), locale
                    .getLanguage().toLowerCase(), locale.getCountry()
                    .toLowerCase());
        }

        if (null == language) {
            language = StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return language;
    }

    public static String local(Context context) {
        // Returns the SIM country code exactly as the telephony service reports it; only when that
        // is null or empty does it fall back to the lowercased locale country, for example "us"
        // for a device locale of en_US.
        String countryCode = null;
        try {
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (null != telManager) {
                countryCode = telManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (countryCode == null || countryCode.equals("")) {
            Locale locale = Locale.getDefault();
            countryCode = locale.getCountry().toLowerCase();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return countryCode;
    }

    /**
     * Computes the tablet flag through isPad on the first call and returns the cached value
     * afterwards, so the first context passed decides the answer for the rest of the process.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sIsTablet;
        } else {
            sCheckTablet = true;
            sIsTablet = isPad(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sIsTablet;
        }
    }

    private static boolean isPad(Context context) {
        // Masks screenLayout down to its size bits and accepts LARGE and XLARGE, which are the two
        // values at or above LARGE; a phone reporting NORMAL gives false, while a large-screen
        // device reporting XLARGE gives true.
        boolean pad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pad;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // Any cached value is returned as is, including an empty string.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sImei;
        }
        // The service is only dereferenced on the pre-Android 10 path, because the else-if
        // condition is evaluated only when the first branch is skipped.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String deviceId = null;
        // On Android 10 and later no telephony call is made; the id is an empty string, which is
        // then cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            deviceId = "";
        } else if (!sceneAdService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // Runs only when the service is not in pre-init mode and the decoded permission is
            // granted; Android 8 and later use getImei, older releases getDeviceId.
            TelephonyManager tm = ((TelephonyManager) context
                    .getSystemService(StringDecoder.decode("")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            } else {
                deviceId = tm.getDeviceId();
            }
            if (deviceId == null) {
                sImei = "";
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Whatever this branch chain produced is stored: an empty string on Android 10 and later,
        // the device id, or null when the permission was missing or the device returned none, and
        // a null keeps the cache empty.
        sImei = deviceId;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return deviceId;
    }

    public static String getIMSI(Context context) {
        // Below Android 10 with the decoded permission granted, the subscriber id is returned
        // directly; it is never cached, so each call asks the telephony service again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String subscriberId = ((TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""))).getSubscriberId();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return subscriberId;
        }
        // Every other case, including Android 10 and later, returns this decoded default instead.
        String imsi = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imsi;
    }

    /**
     * 获取本机MAC
     */
    public static String getMac(Context context) {
        // A cached address is reused; only non-null results ever reach the cache.
        if (sMac != null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sMac;
        }

        String macAddress;
        // The source depends on the API level: below 23 the Wi-Fi connection info is used, exactly
        // 23 runs a shell command, and 24 or higher reads the interface hardware address; for
        // example SDK 23 goes to getMacAddress.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macAddress = getMacAddress();
        } else {
            macAddress = getMacFromHardware();
        }
        // Null results are not cached, so a later call retries; an empty string from the hardware
        // path is cached and returned from then on.
        if (macAddress != null) {
            sMac = macAddress;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return macAddress;
    }

    /**
     * Returns an empty string for a null context, null when the connection info cannot be read,
     * and otherwise the reported address uppercased.
     */
    private static String getMacDefault(Context context) {
        if (context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        WifiManager wifi = (WifiManager) context
                .getApplicationContext()
                .getSystemService(
                        StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps the case mapping of the hex letters independent of the device
            // language.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return macAddress;
    }

    /**
     * Walks the network interfaces until one whose name matches a decoded name ignoring case is
     * found, then formats its hardware address; every failure path returns an empty string.
     */
    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            // runs until the wanted interface is found; running past the end throws and is caught below
            do {
                nif = all.nextElement();
                if (nif == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(
                    StringDecoder.decode("")));
            // Interfaces without a readable hardware address yield an empty string instead of a
            // formatted value.
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return "";
            }

            StringBuilder res1 = new StringBuilder();
            // Each byte of the address is appended through the same decoded format pattern, one
            // call per byte in array order.
            for (byte b : macBytes) {
                res1.append(String.format(StringDecoder
                        .decode(""), b));
            }

            // Drops the last character of the joined text when it is non-empty; an empty byte
            // array leaves the builder empty and the result is an empty string.
            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            String mac = res1.toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return mac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }

    /**
     * Runs a decoded command and keeps only the first line of its standard output, trimmed; the
     * result is null when the command prints nothing or an IOException occurs.
     */
    private static String getMacAddress() {
        String macSerial = null;
        String str = "";
        try {
            String commandKey = StringDecoder.decode("");
            Process pp = Runtime.getRuntime().exec(commandKey);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // readLine returns null at end of stream, so empty output ends the loop with macSerial
            // still null, while the first line read breaks out immediately.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return macSerial;
    }

    /**
     * 获取应用版本名
     */
    public static String buildVersion(Context mContext) {
        // Returns the version name from the package manager, or an empty string when the lookup
        // throws; the stored name itself may be null.
        String versionName = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return versionName;
    }


    /**
     * Reads the integer versionCode of the own package and returns 0 when the lookup throws.
     */
    public static int buildVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return versionCode;
    }

    /**
     * Maps the active network to a label: no active network gives an empty string, Wi-Fi and other
     * non-mobile types get their own decoded labels, and mobile networks are bucketed by subtype;
     * an exception returns whatever was set so far, normally the empty string.
     */
    public static String buildNetworkState(Context mContext) {
        String sNetType = "";
        try {
            ConnectivityManager connMan = (ConnectivityManager) mContext
                    .getSystemService(StringDecoder.decode(""));
            NetworkInfo info = connMan.getActiveNetworkInfo();
            if (info == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return "";
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    sNetType = StringDecoder.decode("");
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // GPRS and EDGE share one label, the UMTS through TD_SCDMA list shares a
                    // second, LTE has a third, and unknown or unlisted subtypes such as NR fall to
                    // the default label; for example HSPA yields the label set in the middle
                    // group.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            sNetType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            sNetType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            sNetType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            sNetType = StringDecoder.decode("");
                    }
                } else {
                    sNetType = StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sNetType;
    }

    /**
     * 返回屏幕高宽的字符串
     */
    public static String getDisplay(Context context) {
        // Builds width, then a decoded separator, then height through LogBuilder, reading the
        // metrics afresh on each call.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels, hight = dm.heightPixels;
        String display = LogBuilder
                .of(width)
                .append(StringDecoder.decode(""))
                .append(hight).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return display;
    }

    /**
     * 判断机器开启数据连接GPRS或者wifi
     */
    public static boolean isNetworkOK(Context context) {
        // Reports true only when the context is non-null, the connectivity service exists and its
        // active network is connected; any exception leaves the result false.
        boolean flag = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder
                                .decode(""));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;

    }

    /**
     * 判断机器开启wifi连接
     */
    public static boolean isWifiEnable(Context context) {
        // Same checks as isNetworkOK, plus the active connected network must be of type Wi-Fi, so
        // a connected mobile network gives false.
        boolean flag = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder
                                .decode(""));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()
                            && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 10; i++) {
        }
        return flag;

    }

    /**
     * Returns the cached first-install time when positive, otherwise reads it from the package
     * manager and caches it.
     */
    public static long getInstallTime(Context context) {
        PackageInfo pi;
        long firstInstallTime = 0;
        if (sfirstInstallTime > 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sfirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stored even when the lookup failed and left zero, which keeps the positive-value check
        // above failing so the next call retries.
        sfirstInstallTime = firstInstallTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return firstInstallTime;
    }

    /**
     * Returns a cached {longitude, latitude} if present; otherwise it requires at least one of two
     * decoded permissions on Android 6 and later and an enabled location service, then picks the
     * most accurate last known fix among enabled providers.
     */
    public static double[] getLocation(Context context) {
        if (null != sLocation) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sLocation;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Null is returned only when both permissions are denied; having either one is enough
            // to continue.
            if ((ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
        }
        if (!isLocationServiceOpen(context)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));

        // Get a list of all the location providers
        List<String> providers = lm.getProviders(true);

        Location bestLocation = null;

        // Loop through the providers and keep the most accurate location
        for (String provider : providers) {
            Location curLocation = lm.getLastKnownLocation(provider);
            if (curLocation == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius, so it wins; the first non-null fix
            // seeds the comparison, and for fixes of 30 m and 12 m the 12 m one is kept.
            if (bestLocation == null || curLocation.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = curLocation;
            }
        }

        if (bestLocation != null) {
            // Index 0 holds the longitude and index 1 the latitude, so callers must read them in
            // that order.
            sLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            for (int i = 0; i < 10; i++) {
            }
            return sLocation;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * True when either of the two decoded providers is enabled; both must be off for getLocation
     * to give up.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gps = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean network = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean open = gps || network;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return open;
    }

    /**
     * Reads a decoded secure setting as an integer with 0 as the default, so a missing setting
     * counts as off and any non-zero value as on.
     */
    public static boolean isOpenUsbDebug(Context context) {
        boolean open = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return open;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // Uses the same default-to-zero read, so an absent setting gives false.
        boolean open = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return open;
    }

    public static boolean isHwPhone() {
        // A null manufacturer is replaced by a decoded default before comparing; otherwise
        // surrounding whitespace is trimmed, and the result is matched against two decoded names
        // ignoring case.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean hwPhone = (StringDecoder.decode("")).equalsIgnoreCase(manufacturer)
                || (StringDecoder.decode("")).equalsIgnoreCase(manufacturer);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hwPhone;
    }

    /**
     * Returns false early unless isHwPhone matches; otherwise reads a decoded global setting and
     * counts only the value 1 as on.
     */
    public static boolean isOpenHwShare(Context context) {
        if (!isHwPhone()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        int open = 0;
        try {
            // This getInt overload throws when the setting is absent, and that case returns false.
            open = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return open == 1;
    }


    /**
     * Schedules one worker-thread task that fills both user-agent fields; the flag is set right
     * after scheduling, so repeated calls never queue a second task even if the first has not run
     * yet.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        // If either field already holds a value nothing is scheduled and the flag stays false.
        if ((sUserAgentWeb == null) && (sUserAgentHttp == null)) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both reads share one try block: if the first succeeds and the second
                        // throws, sUserAgentHttp keeps its value while sUserAgentWeb stays null.
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            sHasGetUA = true;
        }
    }

    public static String getUserAgentWeb() {
        // Returns null until the task from initUserAgent has completed.
        String userAgentWeb = sUserAgentWeb;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userAgentWeb;
    }

    public static String getUserAgentHttp() {
        // Same as getUserAgentWeb: null until the background task has filled the field.
        String userAgentHttp = sUserAgentHttp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userAgentHttp;
    }

    /**
     * 检查权限
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        // Looks up the own package's uid and asks AppOpsManager for the mode of a decoded
        // operation; only MODE_ALLOWED counts, so MODE_DEFAULT, ignored or errored modes give
        // false, as does any exception.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                    applicationInfo.uid, applicationInfo.packageName);
            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                    applicationInfo.uid, applicationInfo.packageName);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (Exception x) {
            x.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 获取那么设备的android id
     */
    public static String getAndroidId(Context context) {
        // The order matters: in debug mode the override id from AndroidIdUtils wins even over the
        // cached value, then the cache is used, then the disable flag, and only then the settings
        // lookup.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return androidId;
            }
        }

        if (sAndroidId != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sAndroidId;
        }

        // When the service reports the Android ID as disabled, an empty string is returned and
        // nothing is cached, so enabling it later takes effect on the next call.
        if (service.isDisableAndroidId()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }

        String id = getDeviceAndroidId(context);
        // Only a non-empty id is kept here, so an empty result leads to another lookup next time.
        if (!TextUtils.isEmpty(id)) {
            sAndroidId = id;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    /**
     * 保守式api调用
     */
    public static String getDeviceAndroidId(Context context) {
        // Returns the cached id, or an empty string when the service disables Android ID, or reads
        // a decoded secure setting when a context is given; with a null context the result is
        // null.
        if (sAndroidId != null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sAndroidId;
        }
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        if (context != null && IS_SDK_ABOVE_KITKAT) {
            // The read result is stored even when it is null, so a null keeps later calls
            // retrying.
            sAndroidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sAndroidId;
    }

    public static int getNumberOfCPUCores() {
        // Counts processors available to this VM at the moment of the call; the value is read
        // fresh each time.
        int cores = Runtime.getRuntime().availableProcessors();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cores;
    }

    public static boolean singularUserA() {
        // Delegates to userA with true as the default bucket value.
        boolean userA = userA(true);
        for (int i = 0; i < 10; i++) {
        }
        return userA;
    }

    public static boolean userA(boolean defaultBacket) {
        // The application comes from the scene-ad service; when it is null the Android ID is
        // treated as empty.
        Application context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = context == null ? "" : NetSeverUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            // Splits devices by the parity of the last character's code: an id ending in '7' (55,
            // odd) returns defaultBacket, one ending in '4' (52, even) returns its negation.
            int out = androidId.charAt(androidId.length() - 1);
            if (LogBuilder.combine("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return out % 2 == 1 ? defaultBacket : !defaultBacket;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Without an Android ID the result is false regardless of defaultBacket.
            return false;
        }
    }

    public static String getCnUser(Context context) {
        // Starts from a decoded default, which is returned when the context is null or the
        // telephony read throws.
        String deviceId = StringDecoder.decode("");
        if (null != context) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                if (null != telManager) {
                    // getSimOperator returns the SIM's MCC and MNC digits, or an empty string when
                    // no SIM is available.
                    deviceId = telManager.getSimOperator();
                }
            } catch (Throwable e) {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceId;
    }
}
