/*
 * Assembles what outgoing API requests need: the server base address, fresh request objects, and a
 * JSON body of app, device and channel details with an encrypted device ID and a hash signature.
 * The base address depends on a caller-supplied flag, a configured value and the router service's
 * network mode; buildFullUrl feeds the feature toggle into that choice. buildPayload reads one
 * timestamp and uses it both as a body field and inside the signature, so the two always match
 * within one body. Each request object is new per call, so nothing is shared between requests.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.HashUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigPrefs;
import unnamed.ApiCall;
import unnamed.ApiRequest;
import unnamed.ChannelHelper;
import unnamed.ConfigValueReader;
import unnamed.DeviceIdHelper;

public class RequestParamBuilder {
    /**
     * With the flag set, a non-empty configured value wins; if it is empty, network mode 0 selects
     * the host URL and any other mode the release URL. With the flag clear, the release URL is
     * returned directly and the configured value is never read.
     */
    public static String getServerUrl(boolean preferCdn) {
        if (preferCdn) {
            String cdnUrl = ConfigValueReader.getPrimaryValue();
            if (!cdnUrl.isEmpty()) {
                return cdnUrl;
            } else {
                String fallbackUrl = ServiceRouter.getInstance().getZcService().getNetMode() == 0 ? ServiceRouter.getInstance().getZcService().getHostUrl() : ServiceRouter.getInstance().getZcService().getReleaseUrl();
                return fallbackUrl;
            }
        } else {
            String launchUrl = ServiceRouter.getInstance().getZcService().getReleaseUrl();
            return launchUrl;
        }
    }

    /**
     * The argument becomes the request's URL; no base address is prepended here, so callers pass a
     * full address such as one from buildFullUrl.
     */
    public static ApiRequest createGetRequest(String resourcePath) {
        ApiRequest request = createBuilder();
        request.setUrl(resourcePath);
        return request;
    }

    /**
     * A null context yields an empty object. If any put or helper call throws, the exception is
     * printed and the body is returned holding only the fields added before the failure.
     */
    public static JSONObject buildPayload(Context context) {
        JSONObject body = new JSONObject();
        if (context != null) {
            try {
                // Read once so the timestamp field and the signature below are built from the same
                // value.
                long now = System.currentTimeMillis();

                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getPrdId());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getPrdId());
                body.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                body.put(StringDecoder.decode(""), now);
                // The signature covers the product ID, the raw device ID and the timestamp. If
                // encoding fails, buildSignature returns null and JSONObject.put with a null value
                // removes that key, so the body goes out without a signature.
                body.put(StringDecoder.decode(""), buildSignature(ServiceRouter.getInstance().getZcService().getPrdId(), DeviceIdHelper.getDeviceId(context), now, StringDecoder.decode("")));
                body.put(StringDecoder.decode(""), StringDecoder.decode(""));
                body.put(StringDecoder.decode(""), StringDecoder.decode(""));
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getAppKey());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getAppSecret());
                body.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                body.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                body.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                body.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                body.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                body.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
                body.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
                String modelKey = StringDecoder.decode("");
                DeviceUtils.getDeviceModel();
                body.put(modelKey, Build.MODEL);
                body.put(StringDecoder.decode(""), Build.BRAND);
                body.put(StringDecoder.decode(""), AdConfigPrefs.getCachedValue());
                body.put(StringDecoder.decode(""), ChannelHelper.getChannelName(context));
                body.put(StringDecoder.decode(""), ChannelHelper.getChannelName(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceUtils.getDeviceModel();
                body.put(secondModelKey, Build.MODEL);
                body.put(StringDecoder.decode(""), StringDecoder.decode(""));
                body.put(StringDecoder.decode(""), getEmptyString());
                body.put(StringDecoder.decode(""), getEmptyString());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getOaid());
                body.put(StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
                body.put(StringDecoder.decode(""), AppUtils2.getNetworkTypeName(context));
                body.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                body.put(StringDecoder.decode(""), context.getPackageName());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getDeviceId());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getChannel());
                body.put(StringDecoder.decode(""), ServiceRouter.getInstance().getZcService().getSdkVersion());
                body.put(StringDecoder.decode(""), ChannelHelper.getChannelId(context));

                // The IMEI field is added only when a non-empty IMEI is available, and then only
                // in encrypted form; otherwise the key is absent rather than blank.
                String imei = DeviceUtils.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    imei = AesCipher.getInstance().encrypt(imei, StringDecoder.decode(""));
                    body.put(StringDecoder.decode(""), imei);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    /**
     * Returns a new instance on every call, so a GET and a POST built back to back never share
     * settings.
     */
    private static ApiRequest createBuilder() {
        ApiRequest builder = new ApiRequest();
        return builder;
    }

    /**
     * The argument is set as the request's post data, not as its URL.
     */
    public static ApiRequest createPostRequest(String path) {
        ApiRequest builder = createBuilder();
        builder.setPostData(path);
        return builder;
    }

    /**
     * Returns "" on every call, because the local starts as null and TextUtils.isEmpty treats null
     * as empty.
     */
    public static String getEmptyString() {
        String emptyStr = null;

        if (TextUtils.isEmpty(emptyStr)) {
            emptyStr = "";
        }

        return emptyStr;
    }

    /**
     * The four values are joined with decoded separators in a fixed order, URL-encoded using the
     * charset named by a decoded constant, then hashed to hex. Changing the order or a separator
     * changes the hash, so any side that checks it must build the same string.
     */
    private static String buildSignature(String prdId, String deviceId, long timestamp, String appSecret) {
        try {
            String source = StringDecoder.decode("") + prdId + StringDecoder.decode("") + deviceId + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + appSecret;
            String encodedSrc = URLEncoder.encode(source, StringDecoder.decode(""));
            return HashUtils.hashToHex(encodedSrc);
        } catch (UnsupportedEncodingException e) {
            // unsupported encoding: no signature
        }
        return null;
    }

    /**
     * The endpoint is appended to the base with no separator added. For a base of X and an
     * endpoint of /list, the result is X/list; an endpoint without a leading slash runs straight
     * into the base.
     */
    public static String buildFullUrl(String endpoint) {
        String base = getServerUrl(FeatureToggle.isEnabled());
        String full = base + endpoint;

        return full;
    }
}
