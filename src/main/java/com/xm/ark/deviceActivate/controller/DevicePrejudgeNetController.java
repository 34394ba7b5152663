/*
 * Posts device details and prejudge reports to one server host. postDeviceInfo collects much the
 * same fields as the activation path, but sends them at once, with no fingerprint or location, and
 * DeviceFlags can drop the SIM-card and installed-package fields. postPrejudge sends a type and a
 * package-list string, routes the reply to PrejudgeResponseListener and routes errors to
 * NoOpErrorListener, so its callers get no result back.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceFlags;

public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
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
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    /**
     * 采集设备信息
     */
    public void postDeviceInfo(Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        // The URL is built before the try block, so a failure in getUrl reaches the caller instead
        // of being printed.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            //webUa
            String webUa = Machine.getUserAgentWeb();
            String httpUa = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(webUa)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(webUa));
            }

            if (!TextUtils.isEmpty(httpUa)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(httpUa));
            }

            //安装时间
            jsonObject.put(StringDecoder.decode(""), Machine.getInstallTime(mContext));


            // 设置-开发者选项
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            // 设置-开发者选项-usb调试
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            //VPN信息
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());

            // 是否有sim卡
            if (!DeviceFlags.skipSimCardInfo()) {
                jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            }

            // The installed-package array is added only when this flag allows it and the name
            // string is non-empty.
            if (!DeviceFlags.skipInstalledPackages()) {
                // 已安装的包名
                String installPackageName = BlackPkgManager.getInstance().getInstalledPkgName();
                if (!TextUtils.isEmpty(installPackageName)) {
                    JSONArray array = new JSONArray();
                    array.put(installPackageName);
                    jsonObject.put(StringDecoder.decode(""), array);
                }
            }

            // 华为分享是否开启
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonObject.toString();

            // The body goes out immediately after collection; any exception above is printed and
            // then nothing is sent.
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Both values go into the body as given, so packageList is sent as a single string, not as an
     * array.
     */
    public void postPrejudge(int prejudgeType, String packageList) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), prejudgeType);
            jsonObject.put(StringDecoder.decode(""), packageList);
            // Uses the base class's requestBuilder() instead of
            // SecurityNetRequest.requestBuilder(mContext), and the reply reaches a listener that
            // keeps the type and list it was sent with.
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(new PrejudgeResponseListener(prejudgeType, packageList))
                    .Fail(NoOpErrorListener.INSTANCE)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
