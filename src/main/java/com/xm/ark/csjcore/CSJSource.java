/*
 * Registers this ad network with the ad core. It reports its source type and starts TTAdSdk with
 * an app id, taken from SceneAdParams or else from the first key stored for this source. Its
 * custom controller keeps the SDK from using phone state and supplies the IMEI and OAID from the
 * shared device helpers. On an activity start with the inherited needHandleActivityStart flag set,
 * it asks for missing runtime permissions on API 23 and above. personalEnable sends a small JSON
 * config through updateAdConfig, and canCache and isVideoAd sort the numeric ad types.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * @brief 穿山甲sdk渠道入口
 *
 */
public class CSJSource extends AdSource {

    public CSJSource() {
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {
        // This decoded value serves as the source key for looking up fallback keys in sdkParams.
        String appId = StringDecoder.decode("");
        String csjAppId = sdkParams.getCsjAppId();

        // An explicit CSJ app id comes first, and the keys list is used only when it is empty. For
        // example, an empty id with keys ["A","B"] uses "A". An empty or null list leaves the id
        // empty.
        if (TextUtils.isEmpty(csjAppId)) {
            List<String> keys = sdkParams.getKeysByAdSource(appId);
            if (keys != null && keys.size() > 0) {
                csjAppId = keys.get(0);
            }
        }

        // Without an app id, SDK setup is skipped completely and initSucceed is never called, so
        // this source stays uninitialized.
        if (TextUtils.isEmpty(csjAppId)) {
            StringDecoder.decode("");
            return;
        }

        // The app name and debug mode come from sdkParams, while the other options are fixed for
        // every app.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(sdkParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                .debug(sdkParams.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2) //允许直接下载的网络状态集合
                .supportMultiProcess(true);//是否支持多进程


        // The controller decides which device identifiers the SDK may collect by itself and which
        // ones are handed to it.
        builder.customController(new DeviceInfoController(context));
        // Readiness is reported through the callback. Only success calls initSucceed, so callers
        // should not treat the source as ready just because init has returned.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();

                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A failure formats the code and message, but it does not call initSucceed and
                // sets no other state.
                String.format(Locale.CHINA, StringDecoder.decode(""), code, msg);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
    }

    private static final class DeviceInfoController extends TTCustomController {

        /**
         * Holds the application context rather than the caller's context. That way the controller,
         * kept by the SDK config, does not hold on to an Activity.
         */
        private Context appContext;

        DeviceInfoController(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Always false, so the SDK does not read phone state itself. The IMEI is supplied
            // through getDevImei instead.
            return false;
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from the ad core's shared device id info, not from this SDK.
            String oaid = AdSdkManager.getDeviceIdInfo().getOaid();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return oaid;
        }
    }

    /**
     * Builds a one-element JSON array holding one object with two decoded key/value pairs. The
     * second value is picked by containsPersonalAd. If a put throws before the object is added,
     * the exception is printed and the method returns "[]".
     */
    private String configData(boolean containsPersonalAd) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), containsPersonalAd ? StringDecoder.decode("") : StringDecoder.decode(""));
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = jsonArray.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        // The base class runs first, before the flag below is read.
        super.initWhenActivityStart(activity);

        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        // The flag is cleared whether or not a request was made. Later activity starts skip the
        // permission check until the flag is set again.
        needHandleActivityStart = false;
    }

    /**
     * 需要申请动态权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Collects each of the four decoded permissions that is not yet granted, in a fixed order.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // Only missing permissions are requested, and nothing is requested when all four are
        // granted. The answer comes back to the activity under request code 1025.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void personalEnable(boolean disEnable) {
        // The flag is passed unchanged to configData as containsPersonalAd. The config built here
        // carries only that data before it is pushed to the running SDK.
        TTAdConfig config = new TTAdConfig.Builder()
                .data(configData(disEnable))
                .build();
        TTAdSdk.updateAdConfig(config);
        getSourceType();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 may be cached. For example, type 5 is a video type but is
        // not cacheable, and type 7 is neither.
        boolean cacheable = adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12
                ;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheable;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video here. Type 12 is cacheable but is not reported as
        // video.
        boolean videoAd = adType == 2
                || adType == 5
                ;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }
}
