package com.rn.io.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 每个安装版本上报一次安装来源（安装器包名）
 */
public class AppInstallReporter {

    private static final String KEY_REPORTED_VERSION = "install_reported_version";

    public static void fetchConfig(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        long installTime;
        try {
            installTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (MmkvUtils.getLong(KEY_REPORTED_VERSION, 0L) == installTime) {
            return;
        }
        String installer = packageManager.getInstallerPackageName(packageName);
        AnalyticsUtils.reportEvent("app_install_source", installer == null ? "" : installer);
        MmkvUtils.putLong(KEY_REPORTED_VERSION, installTime);
    }
}
