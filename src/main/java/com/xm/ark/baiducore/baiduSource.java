/*
 * Registers Baidu as an ad platform. It reports its source type, starts the Baidu SDK when the app
 * supplies a Baidu app id, and sets the SDK's permission flags when an activity starts. init gives
 * each secondary process its own WebView data directory on Android 9 and later. It builds
 * BDAdConfig only in processes whose names start with the package name and marks the source
 * initialised there. It then starts OAID retrieval through OaidListener. initWhenActivityStart
 * does its permission work only while the inherited needHandleActivityStart flag is set, and
 * clears the flag afterwards.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 百度广告平台
 */
public class baiduSource extends AdSource {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Preference key that records that the app-list flag has been set, so the flag is set on only
     * one activity start.
     */
    private static final String appListAskedKey = StringDecoder.decode("");
    private static final String sourceType = StringDecoder.decode("");

    /**
     * Every ad type is reported as cacheable; the argument is ignored.
     */
    @Override
    public boolean canCache(int i) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }


    @Override
    public String getSourceType() {
        String checkRes = sourceType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return checkRes;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        // Without a Baidu app id nothing is set up, OAID retrieval included, and initSucceed is
        // never called.
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            StringDecoder.decode("");
            return;
        }
        String processName = AppUtils.getCurProcessName(context);
        // API 28 is Android 9, which added WebView.setDataDirectorySuffix; a suffix per secondary
        // process stops processes from sharing one WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            // 非主进程设置 WebView 数据目录后缀
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }

        }
        // Covers the main process and processes named with the package name plus a suffix; a null
        // process name skips the SDK setup.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName(sceneAdParams.getAppName())
                    .setAppsid(sceneAdParams.getBaiduAppId())
                    .build(context.getApplicationContext());
            bdAdConfig.init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            initSucceed();
        }
        //获取oaid
        try {
            MdidSdkHelper.InitSdk(AdSdkManager.getApplication(), true, OaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // Returns at once unless the flag is set; the flag is cleared at the end, so later starts
        // skip this work until the flag is set again.
        if (!needHandleActivityStart) {
            needHandleActivityStart = false;
            return;
        }

        // Runtime permission checks exist from API 23; on older versions none of these flags are
        // set here.
        if (Build.VERSION.SDK_INT >= 23) {
            // Each flag below is set when its matching permission has not been granted.
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            }
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionStorage(true);
            }
            // The location flag is set if either of the two checked permissions is missing.
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionLocation(true);
            }

            SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
            // The stored true stops later activity starts from setting the app-list flag again.
            if (!prefenceUtils.getBoolean(appListAskedKey, false)) {
                prefenceUtils.putBoolean(appListAskedKey, true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        needHandleActivityStart = false;

    }

    @Override
    public boolean isVideoAd(int adType) {
        // Ad types 5 and 6 count as video; for example, 6 is the type for which the generator
        // builds BaiduRewardVideoWorker.
        boolean checkRes = adType == 6 || adType == 5;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return checkRes;
    }

}
