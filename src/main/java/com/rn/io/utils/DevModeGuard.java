package com.rn.io.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 开发者模式 / root 检测，以及后台拉起页面的监听
 */
public class DevModeGuard {

    private static final long CHECK_DELAY_MILLIS = 3000L;

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/su", "/data/local/xbin/su"
    };

    private static volatile boolean rooted = false;

    /**
     * 页面启动的监听
     */
    public interface StartActivityListener {
        void onStartActivity(Intent intent, String reason);
    }

    /**
     * 检查 su 文件，结果在开发者模式检测时一并使用
     */
    public static void checkRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                rooted = true;
                return;
            }
        }
    }

    /**
     * 延迟检测开发者选项、USB 调试与 root，在主线程回调是否处于开发者模式
     */
    public static void checkDevModeDelayed(ResultCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(isDevMode()), CHECK_DELAY_MILLIS);
    }

    private static boolean isDevMode() {
        Application app = Utils.getApp();
        boolean developerOptions = Settings.Global.getInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        boolean adb = Settings.Global.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        return developerOptions || adb || rooted;
    }

    /**
     * 代理系统 ActivityManager，在启动页面时通知监听；系统不允许代理时不做处理
     */
    public static void hookActivityManager(StartActivityListener listener) {
        try {
            Class<?> managerClass = Class.forName("android.app.ActivityManager");
            Field singletonField = managerClass.getDeclaredField("IActivityManagerSingleton");
            singletonField.setAccessible(true);
            Object singleton = singletonField.get(null);
            Class<?> singletonClass = Class.forName("android.util.Singleton");
            Method get = singletonClass.getDeclaredMethod("get");
            get.setAccessible(true);
            Object raw = get.invoke(singleton);
            Field instanceField = singletonClass.getDeclaredField("mInstance");
            instanceField.setAccessible(true);
            Class<?> managerInterface = Class.forName("android.app.IActivityManager");
            Object proxy = Proxy.newProxyInstance(managerInterface.getClassLoader(), new Class<?>[]{managerInterface},
                    (p, method, args) -> {
                        if (method.getName().startsWith("startActivity") && args != null) {
                            for (Object arg : args) {
                                if (arg instanceof Intent) {
                                    listener.onStartActivity((Intent) arg, method.getName());
                                    break;
                                }
                            }
                        }
                        return method.invoke(raw, args);
                    });
            instanceField.set(singleton, proxy);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
