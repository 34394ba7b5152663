/*
 * Fetches a WeChat task by id and opens the mini program that the task names. getAndExecWxTask
 * asks WechatTaskNetController for the task. On success it reads the mini program id and two text
 * fields from the response, stamps the shared request header JSON with a timestamp, signs it and
 * verifies it. It then places the header string between those two fields to form the mini program
 * path and passes it to WechatUtils.launchMiniProgram. Request errors are ignored.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check also sees a
     * fully built controller.
     */
    private static volatile WechatTaskController instance = null;
    private final WechatTaskNetController netController;
    /**
     * The application context is kept rather than the caller's context, so the singleton does not
     * hold on to an activity.
     */
    private Context appContext;

    /**
     * The constructor is public, so callers can still create instances apart from the one getIns
     * shares.
     */
    public WechatTaskController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new WechatTaskNetController(this.appContext);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both building one. Only the first caller's context
     * is used; later contexts are ignored.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        WechatTaskController result = instance;
        return result;
    }

    public void getAndExecWxTask(String taskId) {
        this.netController.requestWxTask(taskId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // optString returns an empty string when the key is missing, and launchMiniProgram
                // then returns without launching anything.
                String wxId = object.optString(StringDecoder.decode(""));

                try {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(WechatTaskController.this.appContext);
                    long ts = System.currentTimeMillis();
                    // The timestamp must be added before computeSign runs, so that the signature
                    // covers it.
                    pheadJson.put(StringDecoder.decode(""), ts);
                    String sign = EncodeUtils.computeSign(pheadJson);
                    // The signature is added only after it has been computed over the other
                    // fields, and the verifier then sees the complete header.
                    pheadJson.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(pheadJson);
                    String headStr = pheadJson.toString();
                    // Path layout: first response field, separator, signed header JSON, separator,
                    // second response field.
                    String wxCustom = object.optString(StringDecoder.decode("")) + StringDecoder.decode("") + headStr + StringDecoder.decode("") + object.optString(StringDecoder.decode(""));
                    WechatUtils.launchMiniProgram(WechatTaskController.this.appContext, wxId, wxCustom, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
