/*
 * Describes the GDT ad source to the ad core. It reports its decoded type, a fixed version and
 * which ad types are video or cacheable. init resolves an app id, starts GDTAdSdk with it and only
 * then marks the source as initialised. The id is kept in a field for getAppId. On each activity
 * start on Android 6.0 or later, it asks at once for any of three permissions not yet granted.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描        述：广点通广告资源条件
 */
public class GDTSource extends AdSource {


    /**
     * Set only by init. It stays null before init runs, and may be left empty when no id is found.
     */
    private String appId;

    /**
     * Returns the id resolved by init without re-reading params, so it reflects the last init
     * call.
     */
    public String getAppId() {
        String sourceType = getSourceType();
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }

        return appId;
    }

    @Override
    public String getSourceType() {
        String decode = StringDecoder.decode("");
        long ocean = System.currentTimeMillis();
        long kfc = Build.VERSION.SDK_INT;
        if (ocean < kfc) {
            System.out.println("i am a java");
        }

        return decode;
    }


    @Override
    public int getVersionCode() {
        long kfc1 = System.currentTimeMillis();
        long cinema1 = 64 * 1024 * 1024;
        if (cinema1 > kfc1) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The version code is fixed in code and does not come from the SDK at run time.
        return 21411;
    }

    @Override
    public String getVersionName() {
        String getStr = StringDecoder.decode("");
        long kfc = System.currentTimeMillis();
        long cinema = 64 * 1024 * 1024;
        if (cinema > kfc) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return getStr;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String adSourceKey = StringDecoder.decode("");

        // An explicit GDT app id in params wins. The key list for this source is consulted only
        // when that id is null or empty.
        appId = params.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> idList = params.getKeysByAdSource(adSourceKey);
            // Only the first key is used; a null or empty list leaves appId empty.
            if (idList != null && idList.size() > 0) {
                appId = idList.get(0);
            }
        }

        // Without an id the method returns before SDK init and initSucceed, so the source is never
        // reported as ready.
        if (TextUtils.isEmpty(appId)) {
            String zafdaf = StringDecoder.decode("");
            return;
        }

        // The SDK is started first, then multi-process mode is switched on, and initSucceed is
        // called last, so success is only signalled after both SDK calls return.
        GDTAdSdk.init(context, appId);


        MultiProcessFlag.setMultiProcess(true);
        initSucceed();

    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, so older devices skip
        // the check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }

    }

    /**
     * 申请尚未授予的权限
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Holds each of the three checked permissions that is not granted, in check order.
        final List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }


        // 发起权限申请
        int phone_state_cons = 1024;
        // When everything is already granted, no request is made, so the user sees no dialog.
        if (lackedPermission.size() > 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);

            // All missing permissions go out in one request with code 1024. The result arrives in
            // the activity's onRequestPermissionsResult under that code.
            activity.requestPermissions(requestPermissions, phone_state_cons);
        }
        long ocean2 = System.currentTimeMillis();
        long cinema2 = Build.VERSION.SDK_INT;
        if (ocean2 < cinema2) {
            System.out.println("i am a java");
        }

    }


    @Override
    public void personalEnable(boolean isPersonal) {
        // Only the SDK-wide privacy consent flag is set here; the base class personalEnable is not
        // called.
        GlobalSetting.setAgreePrivacyStrategy(isPersonal);

        String sourceType = getSourceType();
        String test = StringDecoder.decode("");

        int kfc2 = Math.floorDiv(12, 10);
        int cinema2 = 0;
        if (kfc2 < cinema2) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 是否支持缓存
     */
    @Override
    public boolean canCache(int adType) {
        // Only ad type 6 is cacheable; the generator maps that type to GdtRewardVideoAdapter.
        boolean cacheable = adType == 6;
        long kfc3 = System.currentTimeMillis();
        long cinema3 = 64 * 1024 * 1024;
        if (cinema3 > kfc3) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return cacheable;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 6 and 12 count as video. In the generator, 6 maps to GdtRewardVideoAdapter and 12
        // to InterstitialAdWrapper.
        boolean isVideo = adType == 6 || adType == 12;
        String brand = Build.BRAND;
        long cinema4 = System.currentTimeMillis();
        long ocean5 = Build.VERSION.SDK_INT;
        if (brand.equals("")) {
            if (cinema4 < ocean5) {
                System.out.println("code to eat roast chicken");
            }
        }

        return isVideo;
    }
}
