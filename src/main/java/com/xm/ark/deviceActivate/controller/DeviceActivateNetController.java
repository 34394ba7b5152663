/*
 * Gathers device details into a JSON body, waits for a device fingerprint id, then posts the body
 * to an activation endpoint and records the install time. collectDeviceInfo builds the body and
 * gives it to DeviceFingerprintHelper inside a DeviceActivateCallback. That callback calls
 * postActivate, which adds the id, sends the request and calls reportActivateTime.
 * reportActivateTime compares the install time with the cached activateTime and, only when they
 * differ, stores the new value and tracks an event through EventReporter. reportActivate is a
 * separate path that posts a token with a fixed true flag and tracks a second event.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.sensorsdata.EventReporter;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.DeviceFingerprintHelper;

public class DeviceActivateNetController extends BaseNetController {

    /**
     * Opened from the SDK's application object rather than the constructor's context; it is
     * declared before activateTime because that field's initializer reads from it.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
    //安装时间
    private long activateTime = prefs.getLong(StringDecoder.decode(""));

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    @Override
    protected String getUrl(String funName) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 采集设备信息
     */
    public void collectDeviceInfo(Response.Listener<JSONObject> listener,
                                  final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            final JSONObject jsonObject = new JSONObject();
            //安装时间
            final long installTime = Machine.getInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(""), installTime);
            //webUa
            String webUa = Machine.getUserAgentWeb();
            String httpUa = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(webUa)) {
                // Each user agent is URL-encoded before being stored, and a null or empty one is
                // left out of the body.
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(webUa));
            }

            if (!TextUtils.isEmpty(httpUa)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(httpUa));
            }

            // 是否上传地理位置
            if (AdSdkManager.getSceneParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(mContext);
                if (location != null) {
                    jsonObject.put(StringDecoder.decode(""), location[0]);
                    jsonObject.put(StringDecoder.decode(""), location[1]);
                }
            }

            // 设置-开发者选项
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            // 设置-开发者选项-usb调试
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            //VPN信息
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            // 是否有sim卡
            jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            // 已安装的包名
            String installPackageName = BlackPkgManager.getInstance().getInstalledPkgName();
            // The single installed-package string is wrapped in a one-element JSON array.
            if (!TextUtils.isEmpty(installPackageName)) {
                JSONArray array = new JSONArray();
                array.put(installPackageName);
                jsonObject.put(StringDecoder.decode(""), array);
            }
            // 华为分享是否开启
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            // Nothing is sent here; sending continues in DeviceActivateCallback.onResult once the
            // fingerprint arrives. If an exception occurs before this line, it is printed, nothing
            // is sent and neither listener is called.
            DeviceFingerprintHelper.requestDeviceId(
                    new DeviceActivateCallback(this, jsonObject, url, listener, errorListener, installTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void postActivate(JSONObject jsonObject, String url, Response.Listener listener,
                             Response.ErrorListener errorListener, long installTime, String fingerprintId) {
        try {
            // A null or empty id leaves the key out and the request is still sent.
            if (!TextUtils.isEmpty(fingerprintId)) {// 设备指纹Id
                jsonObject.put(StringDecoder.decode(""), fingerprintId);
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonObject.toString();
            //激活
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
            // Runs right after the request is issued, whatever the server later replies.
            reportActivateTime(installTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = 0;
        for (; count < 10; count++) {

        }
    }

    /**
     * 初次安装上报激活时间
     */
    private void reportActivateTime(long time) {
        // Using the install time as the marker, if 1000 is cached and 2000 arrives, both the cache
        // and the preference become 2000 and the event is tracked once; a later call with 2000
        // tracks nothing.
        if (time != activateTime) {//以安装时间为界线
            activateTime = time;
            prefs.putLong(StringDecoder.decode(""), activateTime);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), AdSdkManager.getProductId());
                jsonObject.put(StringDecoder.decode(""), DateFormatter.format(activateTime, null));
                EventReporter.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上报激活
     */
    public void reportActivate(String token) {
        // No Success or Fail listener is set, so the server's reply is not delivered to anyone.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), true);
            jsonObject.put(StringDecoder.decode(""), token);
            StringDecoder.decode("");
            StringDecoder.decode("");

            //激活
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

            //上报神策有效激活
            JSONObject data = new JSONObject();
            // The event is tracked right after request() is issued, whatever the request's
            // outcome, and a JSONException while building it is printed here.
            try {
                data.put(StringDecoder.decode(""), AdSdkManager.getProductId());
                data.put(StringDecoder.decode(""), token);
                EventReporter.getInstance().track(StringDecoder.decode(""), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
