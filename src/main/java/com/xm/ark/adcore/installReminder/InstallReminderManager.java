/*
 * Prompts the user to install ad-downloaded APK archives after a delay and reports each
 * install-state change as an event. The scan entry point picks one of three delayed tasks by ad
 * source: one searches a fixed app folder for the newest uninstalled archive, one uses the given
 * file path, and one uses a package name already recorded as waiting. Two static concurrent maps
 * are shared: scanningApps stops the same path or package from being scheduled twice, and
 * waitInstallApp holds pending data by package name until handelAppInstall reports and removes it.
 * Tasks run on a global worker thread.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile InstallReminderManager installReminderManager;

    /**
     * Keyed by package name; filled by the tasks after launching the installer, by
     * recordWaitInstallApp and by scan's fallback branch, and drained by handelAppInstall. Static,
     * so entries outlive any one instance.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();

    /**
     * Keyed by file path for the path task and by package name for the package task; an entry
     * blocks rescheduling until that task removes it at the start of its run.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * Read by ExternalApkInstallTask and FilePathInstallTask; when false, archives from the
     * matching source are found but not installed.
     */
    private boolean csjReminderUsable = false;

    /**
     * Read only by ExternalApkInstallTask; when false, that task stops before installing for the
     * matching source.
     */
    private boolean gdtReminderUsable = false;

    /**
     * Read only by PackageNameInstallTask; when false, that task stops before installing for the
     * matching source.
     */
    private boolean commonReminderUsable = false;

    // 广点通延迟 45s
    private long gdtPromptingTime = 45 * 1000;

    // 穿山甲延迟 45s
    private long csjPromptingTime = 45 * 1000;

    // 普通延迟 45s
    private long commonPromptingTime = 45 * 1000;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private InstallReminderManager() {

    }

    /**
     * Copies five fields of appData into one event map, so the current install state is what gets
     * reported; callers set the state first and report before changing it again.
     */
    private void doStatistics(InstallAppData appData) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), appData.getInstallState());
        params.put(StringDecoder.decode(""), appData.getAdType());
        params.put(StringDecoder.decode(""), appData.getAdPlacement());
        params.put(StringDecoder.decode(""), appData.getAdResourceId());
        params.put(StringDecoder.decode(""), appData.getAdSource());
        EventReporter.getInstance(AdSdkManager.getApplication()).reportMap(StringDecoder.decode(""), params);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 查找安装apk
     */
    class ExternalApkInstallTask implements Runnable {

        /**
         * Shared with the caller, so state changes made here are visible to whoever holds the same
         * object.
         */
        private InstallAppData appData;

        public ExternalApkInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            // Holds the chosen archive; stays null when no uninstalled candidate is found.
            File file = null;

            File file1 = null;
            // Picks the search folder by ad source: an app-specific external files subfolder for
            // one source, a subfolder of the external cache for another; any other source leaves
            // file1 null and returns.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file1 = AdSdkManager.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file1 = new File(AdSdkManager.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }
            // getExternalFilesDir can return null when external storage is unavailable, so both
            // null and a missing folder end the task.
            if (file1 == null || !file1.exists()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            // 扫描文件夹，找到安装包，安装apk，如果存在多个apk，按照文件最后修改日期进行排序
            String path = file1.getAbsolutePath();
            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    // If listFiles returns null, reading its length throws NullPointerException;
                    // the catch below absorbs it, file stays null and run returns.
                    File[] files = dir.listFiles();
                    if (files.length < 1) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    List<File> fileList = new ArrayList<>(files.length);
                    Collections.addAll(fileList, files);
                    // Sorting newest first means the loop settles on the most recent installable
                    // archive.
                    Collections.sort(fileList, new FileModifiedComparator(this));
                    for (File f : fileList) {
                        // Only names containing the decoded marker are tried; archives that cannot
                        // be parsed or whose package is already installed are skipped, the
                        // installed case being reported first.
                        if (f.exists() && f.getName().contains(StringDecoder.decode(""))) {
                            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (packageInfo == null || AppUtils.isAppInstalled(packageInfo.packageName)) {

                                if (packageInfo != null) {
                                    appData.setInstallState(StringDecoder.decode(""));
                                    doStatistics(appData);
                                }
                                continue;
                            }
                            // The first fitting archive wins; e.g. newest a (installed) then b
                            // (not installed) reports a and installs b.
                            file = f;
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (file == null || !file.exists()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            StringDecoder.decode("");
            file.getName();
            // Per-source gates: when the matching reminder flag is false the task stops without
            // installing.
            if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // Launches the system installer, then re-reads the package name, which parsed
            // successfully in the loop. The state is reported, then set to a waiting state and
            // stored so handelAppInstall can report it when called with that package.
            AppUtils.installApp(file);
            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            appData.setInstallState(StringDecoder.decode(""));
            doStatistics(appData);
            appData.setInstallState(StringDecoder.decode(""));
            waitInstallApp.put(packageInfo.packageName, appData);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * 根据filePath查找安装apk
     */
    private class FilePathInstallTask implements Runnable {

        /**
         * Shared with the caller, so state changes made here are visible to whoever holds the same
         * object.
         */
        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            // With no path there is nothing to check, and the scanningApps entry, keyed by path,
            // is never made in that case.
            if (TextUtils.isEmpty(appData.getFilePath())) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            File file = new File(appData.getFilePath());

            if (!TextUtils.isEmpty(appData.getFilePath())) {
                // Removed before any further check, so the path can be scheduled again by a later
                // scan however this run ends.
                scanningApps.remove(appData.getFilePath());
            }
            // Only existing files whose names contain the decoded marker go on to be parsed.
            if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                return;
            }
            // Already installed: two states are reported in turn and no installer is launched.
            if (AppUtils.isAppInstalled(packageInfo.packageName)) {
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Only one ad source is gated here; other sources always reach the installer.
            if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // Same sequence as the folder task: install, report, then store the waiting state
            // under the package name.
            AppUtils.installApp(file);
            appData.setInstallState(StringDecoder.decode(""));
            doStatistics(appData);
            appData.setInstallState(StringDecoder.decode(""));
            waitInstallApp.put(packageInfo.packageName, appData);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 根据packageName查找安装apk
     */
    private class PackageNameInstallTask implements Runnable {

        /**
         * This is the object taken from waitInstallApp in scan, so changes here also show in that
         * map's entry.
         */
        private InstallAppData appData;

        public PackageNameInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {

            // scan copies a path into the data before scheduling, so an empty path is an early
            // exit.
            if (TextUtils.isEmpty(appData.getFilePath())) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            File file = new File(appData.getFilePath());

            // Removes by package name, the key scan used when it scheduled this task.
            scanningApps.remove(appData.getPackageName());

            if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                return;
            }
            // Already installed: returns without a report, leaving the waitInstallApp entry for
            // handelAppInstall.
            if (AppUtils.isAppInstalled(packageInfo.packageName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // When the common reminder flag is false, archives from the matching source are not
            // installed.
            if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // Install, report, then mark as waiting under the package name read from the archive.
            AppUtils.installApp(file);
            appData.setInstallState(StringDecoder.decode(""));
            doStatistics(appData);
            appData.setInstallState(StringDecoder.decode(""));
            waitInstallApp.put(packageInfo.packageName, appData);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from both creating one.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        InstallReminderManager instance = installReminderManager;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }


    /**
     * Reports the stored data for a waiting package once and removes it; unknown names are
     * ignored. The report carries the state set when the entry was stored.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData addAppData = waitInstallApp.get(packageName);
            doStatistics(addAppData);
            waitInstallApp.remove(packageName);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Ignores an empty name or null data; an existing entry for the same package is replaced.
     */
    public void recordWaitInstallApp(String packageName, InstallAppData appData) {
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            waitInstallApp.put(packageName, appData);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 扫描加入到队列的文件和缓存里面的文件
     */
    public void scan(InstallAppData appData) {
        // A null request does nothing, so callers need not check first.
        if (appData == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        //  如果是广点通直接从缓存的目录里面读取
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // This source is scheduled on every call, as scanningApps is not consulted, so
            // repeated scans queue repeated folder searches.
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalApkInstallTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            //  如果是穿山甲根据文件路径提示安装
            if (!TextUtils.isEmpty(appData.getFilePath()) && !scanningApps.containsKey(appData.getFilePath())) {
                // Marking the path before scheduling means a second scan of the same path within
                // the delay is ignored; FilePathInstallTask clears it when it runs.
                scanningApps.put(appData.getFilePath(), appData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(appData), csjPromptingTime);
                StringDecoder.decode("");
                appData.toString();
            }
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // ConcurrentHashMap rejects null keys, so a null package name throws
            // NullPointerException here. Scheduling needs a recorded, not yet scheduled package
            // and a path; e.g. recordWaitInstallApp("p", d) then scan of p with path x schedules d
            // with path x.
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {
                // The stored data, not the new request, is given the path and passed to the task,
                // so fields recorded earlier are what get reported.
                InstallAppData addAppData = waitInstallApp.get(appData.getPackageName());
                addAppData.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), addAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageNameInstallTask(addAppData), commonPromptingTime);
            } else {
                // Otherwise the request itself is stored as waiting under its package name,
                // replacing any earlier entry, so a later scan with a path can schedule it.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
