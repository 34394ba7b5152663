/*
 * Static helpers built on PackageManager, system services and Intents: they list non-system
 * packages, read app icons, labels and versions, find the current process name, and open the
 * install, settings, browser, camera and dialer screens. Most lookups catch their exceptions and
 * return null, 0, an empty string or false, so callers must check those results. Activity starts
 * go through startActivitySafely, which turns a failure into false. Two timestamps are kept: the
 * own package's first install time, cached in a static field, and the first launch time, stored in
 * shared preferences.
 */
package com.xm.ark.base.utils.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {

    /**
     * Zero means not loaded yet; if the package lookup fails it stays 0, so the next call tries
     * again.
     */
    private static long sInstallTime = 0;

    /**
     * 创建安装意图
     */
    public static Intent createInstallIntent(Context context, File file) {

        Intent intent = new Intent(StringDecoder.decode(""));
        // NEW_TASK lets the intent be started from a non-Activity context, as gotoInstall does
        // with the application context. The read grant lets the receiving app open a content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // On a null context or a missing or non-regular file, the intent comes back with its
        // action and flags but no data or type.
        if (context == null || !file.exists() || !file.isFile()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return intent;
        }

        Uri installUri = null;
        // The content URI is used only when both the app's target SDK and the device are Android N
        // or later; otherwise a plain file URI is built. FileProvider needs a provider declared in
        // the manifest under the authority built from the package name and the decoded suffix.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String auth = context.getPackageName() + StringDecoder.decode("");
            installUri = FileProvider.getUriForFile(context, auth, file);
        } else {
            installUri = Uri.fromFile(file);
        }

        intent.setDataAndType(installUri, StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return intent;
    }

    /**
     * 获取手机安装包名列表
     *
     * @return 手机中安装软件的包名
     */
    public static List<String> getAllInstallPackage(Context context) {
        // Returns null here, not an empty list, so callers must tell "no context" apart from "no
        // user apps".
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        ArrayList<String> noSysPackages = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Keeps only packages without FLAG_SYSTEM; updated system apps still carry that flag,
            // so they are left out as well.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                noSysPackages.add(packageInfo.packageName);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return noSysPackages;
    }

    /**
     * 获取首次开始时间
     */
    public static long getAppFirstLaunchTime(Context application) {
        String spFileName = StringDecoder.decode("");
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(application, spFileName);

        // Zero is read as "not yet recorded". The first call stores the current time, and every
        // later call returns that stored time, which gives the time of first use.
        long time = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        if (time == 0) {
            time = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), time);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return time;
    }

    /**
     * 获取应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // An unknown package raises NameNotFoundException, which the Exception catch turns
            // into a null result.
            Drawable ret = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 获取应用图标资源
     */
    public static int getAppIconRes(Context context, String packageName) {
        if (context == null || packageName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // This is a resource id inside the target package's own resources, not this app's;
            // ApplicationInfo reports 0 when no icon is set, the same as the failure value.
            int ret = packageManager.getApplicationInfo(packageName, 0).icon;
            for (int i = 0; i < 10; i++) {
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context, String packageName) {
        // Any failure, including a null context or an unknown package, shows up in the catch and
        // leaves the empty string as the result.
        String ret = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ret = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    /**
     * 获取应用版本号
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int ret = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // 0 doubles as the failure result, so it cannot be told apart from a real version code
            // of 0.
            ret = packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * 获取应用版本名
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static String getAppVersionName(Context context, String packageName) {
        String ret = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // Starts as an empty string for failures, but a package that declares no version name
            // yields null here.
            ret = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // Looks up the icon of one activity by component rather than the whole application's
            // icon; failures return null.
            Drawable drawable = packageManager.getActivityIcon(componentName);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * 获取当前进程名字
     */
    public static String getCurProcessName(Context context) {
        // From Android P, Application.getProcessName gives the name directly; an empty result
        // falls through to the slower lookups.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return processName;
            }
        }

        try {
            // Builds a per-process file path from the current pid between two decoded parts and
            // reads its first line. A missing file or empty content throws, and the catch moves on
            // to the ActivityManager lookup.
            String file = StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("");

            BufferedReader reader = new BufferedReader(new FileReader(new File(file)));
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // A non-null process list that does not contain this pid returns null at once; the
        // reflection path runs only when the list itself is null.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    String processName = processInfo.processName;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return processName;
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        } else {
            String processName = getCurrentProcessNameByActivityThread();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return processName;
        }
    }

    /**
     * 通过Android 主线程获取当前线程进程名字
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class by its decoded name without initializing it, using the framework
            // class loader, and calls the named no-argument method statically (null receiver). Any
            // Throwable, or a result that is not a String, leaves null.
            Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return processName;
    }

    public static Intent getIntentForPkgname(String pkgName, Context context) {
        if (pkgName == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        // Null when the package has no launcher activity or is not installed.
        Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return intent;
    }

    /**
     * 获取存储卡路径
     */
    public static String getSdcardDir() {
        // Compares the external storage state, ignoring case, against a decoded state name; if it
        // matches, the storage root path is returned, else null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                StringDecoder.decode(""))) {
            String ret = Environment.getExternalStorageDirectory().toString();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    public static long getUserInstallTime(Context context) {
        // The cached value is reused only when non-zero, so a failed earlier lookup is retried.
        if (sInstallTime != 0) {
            for (int i = 0; i < 10; i++) {
            }
            return sInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime of this app's own package, in milliseconds since the epoch.
            long t = packageInfo.firstInstallTime;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            sInstallTime = t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long installTime = sInstallTime;
        for (int i = 0; i < 10; i++) {
        }
        return installTime;
    }

    /**
     * 跳转辅助功能界面
     */
    public static void gotoAccessibilitySettings(final Context context) {
        // The failure of a missing settings screen is absorbed by startActivitySafely, so the
        // caller gets no signal either way.
        final Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 进入浏览器
     */
    public static boolean gotoBrowser(Context context, String url) {
        // A null url returns false without parsing; an exception while starting, such as no
        // handler for the URI or a null context, also returns false.
        if (null == url) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean ret = false;
        Uri uri = Uri.parse(url);
        if (null != uri) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ret;
    }

    public static void gotoCamera(final Context context) {
        // If the permission is held, the screen opens directly and unguarded, so a start failure
        // propagates. Otherwise a request with code 1001 is made only when the context is an
        // Activity, and the result goes to that Activity's permission callback; the caller has to
        // call this method again after the grant. A non-Activity context gets nothing.
        boolean isGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (isGranted) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        // The application context is used, which works because createInstallIntent sets
        // FLAG_ACTIVITY_NEW_TASK; false means the start threw.
        boolean startActivSafely = startActivitySafely(context.getApplicationContext(), intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startActivSafely;
    }

    /**
     * 跳转通话界面
     */
    public static void gotoPhoneCall(final Context context) {
        final Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the settings helpers, this start is not guarded, so a missing handler throws to
        // the caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转查看PACKAGE USAGE界面
     */
    public static void gotoUsageSetting(Context context) {
        final Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // An intent with an explicit component resolves only if that component is a registered
            // activity, so a service, a receiver or a missing class gives an empty list and false.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            if (null != resolveInfos && !resolveInfos.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || packageName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        PackageInfo pkgInfo = null;
        try {
            // Any lookup failure leaves pkgInfo null, which is reported as not installed.
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean ret = (pkgInfo != null);
        for (int i = 0; i < 10; i++) {
        }
        return ret;
    }

    /**
     * 检测是否安装支付宝
     */
    public static boolean isInstallAlipay(Context context) {
        Uri alipayUri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), alipayUri);
        // True when at least one installed activity can handle the decoded action with this URI;
        // nothing is started.
        boolean result = intent.resolveActivity(context.getPackageManager()) != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 判断usage stats 是否有权限
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        boolean hasUsageState = false;
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long from = calendar.getTimeInMillis();
        // Asks for yearly usage buckets over the past year; a non-empty result is taken to mean
        // usage access is granted, since without it the list comes back empty.
        List<UsageStats> list = queryUserState(context,
                UsageStatsManager.INTERVAL_YEARLY, from, time);
        hasUsageState = (list != null && list.size() > 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasUsageState;
    }


    public static boolean launchApp(Context context, String pkgName) {
        boolean ret = false;
        try {
            // Any exception from the lookup or the start, including a package with no launch
            // intent, yields false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * 获取列表usage stats信息
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long from, long to) {
        List<UsageStats> queryUsageStats = null;
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            // Any failure, including the service not being there, returns null, so callers must
            // check for null as well as for an empty list.
            queryUsageStats = usageStatsManager.queryUsageStats(intervalType,
                    from, to);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return queryUsageStats;
    }

    public static boolean startActivityForResultSafely(final Activity activity, final Intent intent,
                                                       final int requestCode) {
        try {
            // Only exceptions thrown by the start are caught; false then means the result callback
            // for requestCode will not come.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Central guarded start used by the settings and install helpers: true once startActivity
     * returns, false on any exception.
     */
    public static boolean startActivitySafely(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // Reads the label from the given ApplicationInfo directly, with no package lookup, so no
        // NameNotFoundException can occur; a null label gives an empty string.
        CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
        String appName = "";
        if (null != label) {
            appName = label.toString();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appName;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // Loads the icon from the given ApplicationInfo directly; unlike the package-name version,
        // OutOfMemoryError is not caught here.
        Drawable appIcon = applicationInfo.loadIcon(context.getPackageManager());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appIcon;
    }
}
