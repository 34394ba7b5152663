/*
 * Builds and sends POST requests for analytics data through the request builder inherited from
 * BaseNetController. Each upload method resolves its endpoint with getNewUrl and wraps the
 * caller's JSON in a new envelope object. The envelope holds the JSON under a key, or an action
 * with an encrypted copy, or the JSON next to a boolean flag. Every request uses a 2500 ms
 * timeout, 3 retries and a backoff multiplier of 1.0, and the caller's Volley listeners receive
 * the result.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {
    private static final String uploadTag = StringDecoder.decode("");
    public void uploadJson(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String uploadSensorsData = getNewUrl(StringDecoder.decode(""));
        JSONObject jsonObjectNew = new JSONObject();
        try {
            // If put throws, the error is only printed and the request still goes out with an
            // empty envelope.
            jsonObjectNew.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(jsonObjectNew.toString());

        int defaultSocketTimeout = 2500;
        int defaultMaxRetries = 3;
        // Volley grows the timeout by timeout × multiplier on each retry, so the four attempts
        // time out at 2500, 5000, 10000 and 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(defaultSocketTimeout, defaultMaxRetries, 1.0f);

        // The envelope becomes the JSON body of a POST, and the outcome goes only to the listeners
        // passed in.
        requestBuilder()
                .Url(uploadSensorsData)
                .Json(jsonObjectNew)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // The payload is sent AES-encrypted; on failure it is sent as plain JSON.
    public void uploadEncrypted(String action, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String uploadEncrypted = getNewUrl(StringDecoder.decode(""));
        JSONObject jsonObjectNew = new JSONObject();
        try {
            // The action is put first, so the envelope still carries it when a later step fails.
            jsonObjectNew.put(StringDecoder.decode(""), action);
            // A null jsonObject sends only the action, with no data and no flag.
            if(jsonObject != null) {
                String data = AESUtils.encrypt(jsonObject.toString());
                jsonObjectNew.put(StringDecoder.decode(""), data);
                // The true flag is set only after encryption and the data put both succeed.
                jsonObjectNew.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            // If encryption or either put throws, the unencrypted jsonObject is added here
            // instead. The flag is missing when encryption itself failed.
            e.printStackTrace();
            try {
                jsonObjectNew.put(StringDecoder.decode(""), jsonObject);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        // Only in debug mode, and only when there is data, is a second envelope built with the
        // unencrypted payload for formatting. It is never sent, and any errors in it are
        // swallowed.
        if(AdSdkManager.isDebugMode()){
            if(jsonObject != null){
                try {
                    JSONObject jsonObjectRaw = new JSONObject();
                    jsonObjectRaw.put(StringDecoder.decode(""), action);
                    jsonObjectRaw.put(StringDecoder.decode(""), jsonObject);

                    JSONUtils.formatJson(jsonObjectRaw.toString());
                } catch (Exception e){

                }
            }
        }
        int defaultSocketTimeout = 2500;
        int defaultMaxRetries = 3;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(defaultSocketTimeout, defaultMaxRetries, 1.0f);

        requestBuilder()
                .Url(uploadEncrypted)
                .Json(jsonObjectNew)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void uploadFlagged(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String uploadFlagged = getNewUrl(StringDecoder.decode(""));
        JSONObject jsonObjectNew = new JSONObject();
        try {
            // The flag goes in before the payload; if a put throws, the error is printed and a
            // partial envelope is still sent.
            jsonObjectNew.put(StringDecoder.decode(""), true);
            jsonObjectNew.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(jsonObjectNew.toString());
        int defaultSocketTimeout = 2500;
        int defaultMaxRetries = 3;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(defaultSocketTimeout, defaultMaxRetries, 1.0f);

        requestBuilder()
                .Url(uploadFlagged)
                .Json(jsonObjectNew)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * The context is handed to BaseNetController; SensorsDataReporter passes the ad SDK's
     * Application.
     */
    public SensorsDataUploadNetController(Context context) {
        super(context);
    }
}
