/*
 * Builds request bodies, request URLs and per-environment host names for the networking layer. The
 * host getters ask the module scene-ad service for its net mode and return one decoded host string
 * for that mode. getRequsetJson puts a device and app header, built by getPheadJson, into the
 * caller's parameters and then wraps the whole object under one decoded key through
 * getParamJsonObject; parseParamJsonObject reads that key back. getUrl appends a separator, chosen
 * by whether a marker already occurs, and then the current time. The class holds no state, and
 * services are looked up again on every call.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class NetSeverUtils {
    /**
     * Picks the base host from the net mode. Modes 0, 2 and 3 each have their own decoded
     * constant, and mode 1 or any unlisted value falls to the final branch. getNetMode is read
     * again for each comparison, so up to three calls are made per lookup.
     */
    public static String getBaseHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            for (int i = 0; i < 10; i++) {
            }
            return StringDecoder.decode("");
        } else {
             for (int i = 0; i < 10; i++) {
             }
            return StringDecoder.decode("");
        }
    }
    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;

    /**
     * Fetches the scene-ad service from ModuleService on every call and does not cache it. The
     * host getters use the result without a null check.
     */
    static private IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
         for (int i = 0; i < 10; i++) {
         }
        return service;
    }

    /**
     * Prefers the mid-info device id and falls back to Machine.getAndroidId when it is null or
     * empty, since TextUtils.isEmpty covers both. Unlike getPheadJson, this method does not
     * consult isDisableAndroidId.
     */
    public static String getAndroidId(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String id = service.getMidInfoDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = Machine.getAndroidId(mContext);
        }
         if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }
        return id;
    }
    /**
     * Mutates the caller's paramJson by adding the header, then returns a different, wrapping
     * object. For example, {a:1} becomes {K:{a:1, H:{...}}}, where K is the wrapper key and H is
     * the header key. If the header put fails, the exception is printed and wrapping still
     * happens.
     */
    static JSONObject getRequsetJson(JSONObject paramJson, Context mContext) {
        try {
            // The header is added before wrapping so that it ends up nested inside the wrapped
            // parameters rather than beside them.
            paramJson.put(StringDecoder.decode(""), getPheadJson(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramJson = getParamJsonObject(paramJson);
         if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }
        return paramJson;
    }

    /**
     * Wraps paramJson under a single decoded key in a fresh object. If the put throws, the
     * exception is swallowed and the original object comes back unwrapped, so callers cannot tell
     * which shape they received.
     */
    public static JSONObject getParamJsonObject(JSONObject paramJson) {
        JSONObject jsRu = new JSONObject();
        try {
            jsRu.put(StringDecoder.decode(""), paramJson);
            paramJson = jsRu;
        } catch (Exception e) {
        }
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
        return paramJson;
    }

    /**
     * Array counterpart of getParamJsonObject. On failure it returns the empty wrapper, not the
     * input array, so the two methods behave differently on error.
     */
    public static JSONObject getParamJsonArray(JSONArray paramJson) {
        JSONObject jsRu = new JSONObject();
        try {
            jsRu.put(StringDecoder.decode(""), paramJson);
        } catch (Exception e) {
        }
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
        return jsRu;
    }

    /**
     * Collects device, app and channel details into a header object. A null context yields an
     * empty object. The outer try means any failure stops all later fields, so the result can be
     * partial. The two inner try blocks only guard the id and IMEI fields, so those can fail
     * without blocking the rest. Android's JSONObject.put removes the key when the value is null,
     * so a service getter that returns null leaves that key absent.
     */
    public static JSONObject getPheadJson(Context mContext) {
        JSONObject paramJson = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);

        try {
            if (mContext != null) {
                String deviceId;
                // When android id use is disabled, a decoded constant stands in for the real id,
                // and neither the mid-info id nor Machine is consulted.
                if (service.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(mContext);
                    }
                }
                String deviceIdEncode = "";
                try {
                    // The same id is sent in two forms, once through AESUtils.encrypt and once
                    // through EncodeUtils.encryptPayload. An empty id produces an empty string for
                    // both keys, so the keys are present even then.
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceIdEncode = AESUtils.encrypt(deviceId);
                    }
                    paramJson.put(StringDecoder.decode(""), deviceIdEncode);
                    String deviceId2 = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceId2 = EncodeUtils.encryptPayload(deviceId);
                    }
                    paramJson.put(StringDecoder.decode(""), deviceId2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // If Machine.getIMEI throws, the exception is caught here and the IMEI key is
                    // never put. Later fields still run.
                    String imei = Machine.getIMEI(mContext);
                    String imeiEncode = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiEncode = AESUtils.encrypt(imei);
                    }
                    paramJson.put(StringDecoder.decode(""), imeiEncode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                paramJson.put(StringDecoder.decode(""),StringDecoder.decode("") );
                paramJson.put(StringDecoder.decode(""), service.getPrdId());
                paramJson.put(StringDecoder.decode(""), service.getActivityChannel()); // activityChannel
                paramJson.put(StringDecoder.decode(""), service.getCurChannel()); // 渠道
                paramJson.put(StringDecoder.decode(""), service.getSDKVersionName());
                paramJson.put(StringDecoder.decode(""), service.getSDKVersionCode());
                // The app version name comes from the package info of this context's own package,
                // while the version codes on the next lines come from the service.
                paramJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(mContext, mContext.getPackageName()));

                paramJson.put(StringDecoder.decode(""), service.getAppVersionCode());
                paramJson.put(StringDecoder.decode(""), service.getAppPversionCode());
                paramJson.put(StringDecoder.decode(""), service.getOaId());

                // The start-from value is URL-encoded with a decoded charset name, and an empty or
                // null value becomes "". An UnsupportedEncodingException skips to the outer catch,
                // so every field after this one is lost.
                String channelKey = service.getStartFrom();
                paramJson.put(StringDecoder.decode(""),
                        !TextUtils.isEmpty(channelKey) ? URLEncoder.encode(channelKey, StringDecoder.decode("")) : "");
                paramJson.put(StringDecoder.decode(""), Build.BRAND);
                paramJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
                paramJson.put(StringDecoder.decode(""), Build.MODEL);
                paramJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                paramJson.put(StringDecoder.decode(""), mContext.getPackageName());
                // The cd id key is only present when the value is non-empty. getCdId is called
                // twice, once for the check and once for the put.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    paramJson.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id is added only when a user service is registered and it has a login
                // result. Otherwise the key is absent.
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        paramJson.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }
                paramJson.put(StringDecoder.decode(""), service.getShumeiDeviceId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
        return paramJson;
    }
    /**
     * Joins key, data and baseHost in that order into the builder returned by LogBuilder.start. It
     * then searches the whole builder, including key and data and not only the host, for a decoded
     * marker. One of two decoded separators is chosen by whether the marker is found, and a
     * decoded parameter name plus System.currentTimeMillis() is appended, so repeated calls give
     * distinct URLs.
     */
    public static String getUrl(String key,String data,String baseHost) {
        StringBuilder sd = LogBuilder.start(key).append(data).append(baseHost);
        if (sd.indexOf(StringDecoder.decode("")) == -1) {
            sd.append(StringDecoder.decode(""));
        } else {
            sd.append(StringDecoder.decode(""));
        }
        sd.append(StringDecoder.decode("")).append(System.currentTimeMillis());
         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
        return sd.toString();
    }


    /**
     * Reverses getParamJsonObject by reading the wrapper key. It returns null for null input, and
     * optJSONObject also gives null when the key is missing or holds something other than an
     * object.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject) {
        JSONObject returnValue = null;
        if (jsonObject != null) {
            returnValue = jsonObject.optJSONObject(StringDecoder.decode(""));
        }
         if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }
        return returnValue;
    }





    /**
     * Same mode branching as getBaseHost, but with its own decoded constants. Mode 1 and unknown
     * modes share the final branch.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
             if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             for (int i = 0; i < 10; i++) {
             }
            return StringDecoder.decode("");
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        }
    }

    /**
     * Plain concatenation with no separator inserted. For example, host "H" and subUrl "x" give
     * "Hx", so any slash must already be part of the host or subUrl.
     */
    public static String getWebUrl(String subUrl) {
        String webUrl = getWebHost() + subUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
        return webUrl;
    }




    /**
     * Only distinguishes mode 0. Modes 1, 2, 3 and any other value all return the second constant.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
             if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
             }
            return StringDecoder.decode("");
        } else {
             for (int i = 0; i < 10; i++) {
             }
            return StringDecoder.decode("");
        }
    }


    /**
     * Four-way split on the net mode like getBaseHost. Each branch returns its own decoded
     * constant.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
             for (int i = 0; i < 10; i++) {
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        }
    }




    /**
     * Same four-way split. Because getNetMode is re-read per comparison, a mode that changes
     * between calls could select a later branch.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
             for (int i = 0; i < 10; i++) {
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        }
    }


    /**
     * Host for the JPush-named endpoint, chosen by net mode with the same 0/2/3/other split.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
             if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        }
    }



    /**
     * Mode-based host lookup. Modes 3 and other each decode their own constant even though their
     * branch bodies look alike.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
             if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("i am a java");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
             if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (Math.floorDiv(12, 10) < 0) {
               System.out.println("no, I am going to eat launch");
            }
            return StringDecoder.decode("");
        } else {
            if (Math.floorDiv(12, 10) < 0) {
               System.out.println("no, I am going to eat launch");
            }
            return StringDecoder.decode("");
        }
    }
    /**
     * Mode-based host lookup with the 0/2/3/other split. Unknown modes use the final decoded
     * constant.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
             }
            return StringDecoder.decode("");
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        }
    }
    /**
     * Mode-based host lookup with the same split. Callers receive only the decoded string and
     * never the mode itself.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
             if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
             if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
             if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
             }
            return StringDecoder.decode("");
        }
    }


}
