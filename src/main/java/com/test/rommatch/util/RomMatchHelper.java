/*
 * Process-wide holder for the matched ROM description, the host app's name and package, the app's
 * permission list and a memory level, mostly kept in static fields shared by every instance. init
 * stores the context and ROM info, derives memoryLevel from available memory, starts
 * PermissionDownloadService and pushes a device profile to SensorsDataAPI. initialize records the
 * app name and package and rebuilds permissionsById from the given list. Permission requests and
 * settings pages are routed to PermissionHelper, picking the compat variants when RomUtils2
 * reports an Android 10 ROM.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.app.Application;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.PermissionFixFlow;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.PermissionFix;
import unnamed.RomConfig;
import unnamed.RomConfigItem;

public class RomMatchHelper {
    /**
     * Created lazily by getInstance on first use and kept for the life of the process.
     */
    private static RomMatchHelper instance;
    private PermissionFixFlow permissionFlow;
    private RomInfo romInfo;
    private RomConfig config;
    private static Context appContext;
    private static String romVersion = "";
    private static String packageName = "";
    public static int memoryLevel;
    /**
     * Volatile and read or written only through the synchronized accessors below.
     */
    private static volatile boolean enabled = true;
    public static CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Brand names keyed by Integer codes, filled once by the static block.
     */
    public static ArrayMap brandMap = new ArrayMap();
    public static int permissionCount = 0;
    public static ArrayList<AutoPermission> permissionList = null;
    /**
     * A LinkedHashMap, so iteration follows the list order given to initialize; a repeated
     * permission type keeps its first position but the last entry's value.
     */
    public static final HashMap<Integer, AutoPermission> permissionsById = new LinkedHashMap<Integer, AutoPermission>();
    private String customKey;

    /**
     * The int is boxed to Integer to match the stored keys; unknown codes give null.
     */
    public static String getBrandName(int n) {
        return (String)brandMap.get(n);
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the app name label stored by initialize, despite the field name; empty until then.
     */
    public static String getAppName() {
        return romVersion;
    }

    public static synchronized void setEnabled(boolean bl) {
        enabled = bl;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static RomMatchHelper getInstance() {
        if (instance == null) {
            instance = new RomMatchHelper();
        }
        return instance;
    }

    static {
        // Which value code 1 gets is fixed when the class loads, by the Android 8 ROM check.
        String string2 = RomUtils2.isAndroid8Rom() ? StringDecoder.decode("") : StringDecoder.decode("");
        RomMatchHelper.brandMap.put(1, (Object)string2);
        String string3 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(3, (Object)string3);
        String string4 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(2, (Object)string4);
        String string5 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(31, (Object)string5);
        String string6 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(32, (Object)string6);
        String string7 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(100, (Object)string7);
        String string8 = StringDecoder.decode("");
        RomMatchHelper.brandMap.put(-1, (Object)string8);
    }

    public Context getContext() {
        return appContext;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public void setCustomKey(String string2) {
        this.customKey = string2;
    }

    public String getRomName() {
        if (this.romInfo != null) {
            return this.romInfo.getName();
        }
        return "";
    }

    public int getRomCode() {
        if (this.romInfo != null) {
            return this.romInfo.getCode();
        }
        return 0;
    }

    public String getRomModel() {
        if (this.romInfo != null) {
            return this.romInfo.getModel();
        }
        return "";
    }

    public String getRomTitle() {
        if (this.romInfo != null) {
            return this.romInfo.getTitle();
        }
        return "";
    }

    /**
     * With no ROM info the device counts as supported, while hasFeature defaults to false.
     */
    public boolean isSupported() {
        if (this.romInfo != null) {
            return this.romInfo.isSupported();
        }
        return true;
    }

    public boolean hasFeature() {
        if (this.romInfo != null) {
            return this.romInfo.hasFeature();
        }
        return false;
    }

    /**
     * Replaces any context set earlier by initialize or setAppContext, since appContext is static.
     */
    public void init(Context context, RomInfo roo) {
        appContext = context;
        this.romInfo = roo;
        PermissionHelper.init(context);
        try {
            boolean bl;
            // If this block throws, memoryLevel keeps its previous value, 0 if never set.
            ActivityManager activityManager = (ActivityManager)appContext.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Low available memory (in MB) selects the higher level
            if (RomUtils2.isMiui() && StringDecoder.decode("").equals(RomUtils2.getRomVersion())) {
                // MIUI with the matching version uses a 1000 MB threshold, others 800 MB; e.g. 900
                // MB free gives 600 on that MIUI version and 460 elsewhere.
                bl = memoryInfo.availMem / 1024L / 1024L <= 1000L;
            } else {
                bl = memoryInfo.availMem / 1024L / 1024L <= 800L;
            }
            memoryLevel = bl ? 600 : 460;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Started with null extra arguments on every init call.
        PermissionDownloadService.startDownload(context, null, null);
        JSONObject jSONObject = new JSONObject();
        try {
            // Reads through getInstance rather than this, so the profile reflects this object only
            // when init was called on the singleton.
            jSONObject.put(StringDecoder.decode(""), (Object)RomMatchHelper.getInstance().getRomTitle());
            jSONObject.put(StringDecoder.decode(""), (Object)RomMatchHelper.getInstance().getRomModel());
            jSONObject.put(StringDecoder.decode(""), (Object)Build.MODEL);
            jSONObject.put(StringDecoder.decode(""), (Object)Build.VERSION.RELEASE);
            jSONObject.put(StringDecoder.decode(""), (Object)RomUtils2.getRomVersion());
            jSONObject.put(StringDecoder.decode(""), (Object)StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), (Object)Build.BRAND);
            // Any failing put jumps to the catch, so the profile is then not sent at all.
            SensorsDataAPI.sharedInstance().profileSet(jSONObject);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    public void requestPermission(Activity activity, int n, boolean bl) {
        if (!RomUtils2.isAndroid10Rom()) {
            // The Android 10 compat variant takes the boolean before the request code.
            PermissionHelper.requestPermission(activity, n, bl);
        } else {
            PermissionHelper.requestPermissionCompat(activity, bl, n);
        }
    }

    public void requestPermissionFromFragment(Fragment frg, int n, boolean bl) {
        if (!RomUtils2.isAndroid10Rom()) {
            PermissionHelper.requestPermissionFromFragment(frg, n, bl);
        } else {
            PermissionHelper.requestPermissionCompatFromFragment(frg, bl, n);
        }
    }

    public void openSettingsPage(Activity activity, int n, int n2) {
        // PermissionHelper receives n2 first and n second.
        PermissionHelper.openSettings(activity, n2, n);
    }

    public void openSettingsFromFragment(Fragment frg, int n, int n2) {
        PermissionHelper.openSettingsFromFragment(frg, n2, n);
    }

    public Intent buildSettingsIntent() {
        // Uses the static packageName, which stays empty until initialize has run.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        return intent;
    }

    public void openPermissionSettings(Activity activity, int n) {
        if (!RomUtils2.isAndroid10Rom()) {
            // Same routing as requestPermission with the flag fixed to true.
            PermissionHelper.requestPermission(activity, n, true);
        } else {
            PermissionHelper.requestPermissionCompat(activity, true, n);
        }
    }

    public void startPermissionFlow(Activity activity, PermissionFixView view, PermissionFix.Listener listener) {
        // Without any stored context nothing starts and no listener is called.
        if (appContext == null) {
            return;
        }
        // Each call replaces the held flow, so stopPermissionFlow reaches only the most recent
        // one.
        this.permissionFlow = new PermissionFixFlow(40, 0);
        this.permissionFlow.setListener(listener);
        this.permissionFlow.start(activity, view);
    }

    public void stopPermissionFlow() {
        if (this.permissionFlow != null) {
            this.permissionFlow.stop();
        }
    }

    /**
     * Linear scan returning the intent of the first item whose id matches; null when there is no
     * config, no items or no match.
     */
    public Intent findIntentById(int n) {
        if (this.config != null && this.config.getItems() != null) {
            for (RomConfigItem item : this.config.getItems()) {
                if (item.getId() != n) continue;
                return item.getIntentInfo().getIntent();
            }
        }
        return null;
    }

    public void setConfig(RomConfig romConfig) {
        this.config = romConfig;
    }

    public RomMatchHelper initialize(Context context, ArrayList<AutoPermission> arrayList) {
        // An already stored context is kept; the argument is used only when none exists.
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            romVersion = AppInfoUtils.getAppName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Cleared before refilling so the map mirrors only the latest list.
            permissionsById.clear();
            permissionList = arrayList;
            int n = 0;
            // With a stored context a null list throws NullPointerException here.
            while (n < arrayList.size()) {
                permissionsById.put(arrayList.get(n).getPermissionType(), arrayList.get(n));
                ++n;
            }
        }
        // Runs even when no context was stored, and needs a non-null context argument.
        Utils.init((Application) context.getApplicationContext());
        // Returns this so calls can be chained after getInstance.
        return this;
    }

    public String getCustomKey() {
        return this.customKey;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        if (this.romInfo != null && this.romInfo.getPermissions() != null) {
            return this.romInfo.getPermissions();
        }
        // The fallback is a new empty map on each call, so entries put into it are not kept.
        return new HashMap<Integer, AutoPermission>();
    }
}
