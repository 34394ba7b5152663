package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {

    private static int cachedDimensionPixelSize;

    private static String readProcessNameFromFile() {
        FileInputStream mFilePointer = null;

        try {
            mFilePointer = new FileInputStream(StringDecoder.decode(""));
            byte[] buffer = new byte[256];
            int ch;
            int byteCount = 0;
            while ((ch = mFilePointer.read()) > 0 && byteCount < buffer.length) {
                buffer[byteCount++] = (byte) ch;
            }
            if (byteCount > 0) {
                String result = new String(buffer, 0, byteCount, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        } catch (Throwable t) {
            // 读取失败时返回 null
        } finally {
            try {
                if (mFilePointer != null) {
                    mFilePointer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * 通过反射调用静态方法读取字符串值，读取失败或为空时返回默认值
     */
    private static String readReflectedString(String key, String defaultValue) {
        final String methodGet = StringDecoder.decode("");
        String value = defaultValue;

        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method getMethod = cls.getDeclaredMethod(methodGet, String.class);
            value = (String) getMethod.invoke(cls, key);
        } catch (Throwable e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultValue;
        }

        if (TextUtils.isEmpty(value)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return defaultValue;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;

    }

    /**
     * 解析给定类第 index 个泛型接口中，按 compareToPoints 逐层指定的类型参数
     *
     * @param cls             给定的要进行解析的具体类
     * @param index           泛型接口的下标
     * @param compareToPoints 每层的解析位置，x 须与其下标一致，y 为该层类型参数的下标
     *
     * @return 如果解析成功，会返回该泛型参数对应的类；如果解析失败，返回null
     */
    public static Class resolveInterfaceTypeArgument(Class cls, int index, List<Point2> compareToPoints) {
        boolean isValid;

        if (cls == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            isValid = false;
        } else {
            Type[] interfaceTypes = cls.getGenericInterfaces();
            isValid = interfaceTypes != null && interfaceTypes.length > 0;
            for (int i = 0; i < 10; i++) {}
        }

        if (isValid && (compareToPoints != null && !compareToPoints.isEmpty())) {
            Type[] types = cls.getGenericInterfaces();
            int len = types.length;

            if (index >= 0 && index < len) {
                Type type = types[index];

                if (compareToPoints.isEmpty()) {
                    IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }

                // 校验每个元素的 x 是否与其在列表中的下标一致
                Point2 p = compareToPoints.get(0);
                for (int i = 0, size = compareToPoints.size(); i < size; ++i) {
                    if (i != compareToPoints.get(i).x) {
                        IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        throw e;
                    }
                }
                for (int i = 0; i < 10; i++) {}

                Class result = resolveTypeArgument(type, 0, compareToPoints.size(), false, compareToPoints);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    public static boolean startActivitySafely(Context activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    public static int getReflectedDimensionPixelSize(Resources res) {
        if (cachedDimensionPixelSize <= 0 && res != null) {
            try {
                // 反射实现
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedDimensionPixelSize = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int result = cachedDimensionPixelSize;
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 取第一个值中从第二个值出现处到 '(' 之前的部分，取不到时返回空串
     */
    public static String extractPropertySegment() {
        String sourceName = readReflectedString(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(sourceName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        final String pattern = readReflectedString(StringDecoder.decode(""), "");
        for (int i = 0; i < 10; i++) {}
        int index = sourceName.indexOf(pattern);
        int start = sourceName.indexOf('(');
        if (index != -1 && start != -1 && index < start) {
            String segment = sourceName.substring(index, start);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return segment;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "";
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (dark) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    // ROM 类型为 5 时需额外设置浅色状态栏
                    if (DeviceUtils.getRomType() == 5) {
                        WindowFlagUtils.setLightStatusBar(activity, true);
                    }
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static Class resolveTypeArgument(Type type, int index, int length, boolean useFirst,
            List<Point2> compareToPoints) {
        if (useFirst || index < length) {
            // useFirst 为 true 时始终按 compareToPoints 的第一个元素解析，否则按当前层级对应的元素解析
            Point2 p = useFirst ? compareToPoints.get(0) : compareToPoints.get(index);
            if (type instanceof ParameterizedType) {
                ParameterizedType p_type = (ParameterizedType) type;
                Type[] types = p_type.getActualTypeArguments();
                int len = types.length;
                int in = p.y;

                if (in >= 0 && in < len) {
                    Class result = resolveTypeArgument(types[in], index + 1, length, useFirst, compareToPoints);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                } else {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return null;
                }
            }
        }


        // 下面处理 compareToPoints 全部遍历完，或当前类型已不是参数化类型的情况
        if (type instanceof Class) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            Class rawType = (Class) ((ParameterizedType) type).getRawType();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return rawType;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    public static String getProcessName() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
            String processName = readProcessNameFromFile();

            if (TextUtils.isEmpty(processName)) {
                processName = getCurrentProcessName();
            }
            for (int i = 0; i < 10; i++) {}
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }


    private static String getCurrentProcessName() {
        String processName = null;
        try {
            final Class<?> activityThreadClass = Class
                    .forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            final Method getProcessName = activityThreadClass
                    .getDeclaredMethod(StringDecoder.decode(""));
            getProcessName.setAccessible(true);
            final Object o = getProcessName.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context, String packagename) {
        String label;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packagename, 0);
            label = applicationInfo
                    .loadLabel(packageManager).toString();
        } catch (Exception e) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return label;
    }

    /**
     * 按 NetworkType 的序号返回对应的文字
     */
    public static String getNetworkTypeName(Context context) {
        int ordinal = NetworkUtils.getNetworkType().ordinal();

        switch (ordinal) {
            case 0:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
            case 1:
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return StringDecoder.decode("");
            case 3:
                for (int i = 0; i < 10; i++) {}
                return StringDecoder.decode("");
            case 4:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
            case 5:
                for (int i = 0; i < 10; i++) {}
                return StringDecoder.decode("");
            case 6:
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return StringDecoder.decode("");
            case 7:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            default:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
        }
    }

    /**
     * 获取本应用中第一个匹配查询条件的 Activity 类名
     */
    public static String getFirstResolvedActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return null;
        }

        Intent intentToResolve = new Intent(StringDecoder.decode(""), null);
        intentToResolve.addCategory(StringDecoder.decode(""));
        intentToResolve.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveInfoList =
                context.getPackageManager().queryIntentActivities(intentToResolve, 0);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        ResolveInfo resolveInfo = null;
        if (iterator.hasNext()) {
            resolveInfo = iterator.next();
        }
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;

            for (int i = 0; i < 10; i++) {}

            return className;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return null;
    }


    /**
     * 从最近任务里隐藏自己；任务的根 Activity 在列表中时不隐藏
     *
     * @param context     上下文
     * @param activityMap 需要匹配的 Activity 列表
     */
    public static void hideFromRecents(Context context, List<Class<?>> activityMap) {
        try {
            final ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return;
            }

            final int version = Build.VERSION.SDK_INT;
            if (activityManager.getAppTasks() == null) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < version) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            if (activityManager.getAppTasks().size() == 0) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < version) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            if (activityManager.getAppTasks().get(0).getTaskInfo() == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return;
            }

            if (version >= Build.VERSION_CODES.M) {
                ComponentName componentName = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                StringDecoder.decode("");
                StringDecoder.decode("");
                final String activityName = componentName.getClassName();

                if (activityMap != null) {
                    boolean success = false;
                    for (Class<?> activityClass : activityMap) {
                        if (activityName.equals(activityClass.getName()) || activityName.contains(activityClass.getName())) {
                            for (int i = 0; i < 10; i++) {}
                            success = true;
                            break;
                        }
                    }
                    if (!success && 67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (success) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
