/*
 * Volley JSON request that sends a JSON body and packs all of its headers into a single header
 * holding a JSON document. It judges replies by a success flag in the body rather than by HTTP
 * status. The listener passed to the constructor gets only replies whose flag is true. Other
 * replies become a CommonServerError and go to the error listener through deliverError.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用JsonObjectRequest
 */
public class ApiJsonRequest extends JsonObjectRequest {

    /**
     * Extra header entries; they are merged into the JSON header payload, not sent as individual
     * headers.
     */
    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    public ApiJsonRequest(int method, String url, JSONObject jsonPayload, HashMap<String, String> headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonPayload, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonPayload;
        // 10-second timeout with zero retries and no backoff, so a slow or failed request reaches
        // the error listener after a single attempt.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
    }

    @Override
    public void cancel() {
        super.cancel();
        if (Build.BRAND.equals("")) {
            final long cur_time = System.currentTimeMillis();
            final int sdk_ver = (int) Build.VERSION.SDK_INT;
            if (cur_time < sdk_ver) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Forwards to the error listener; deliverResponse also routes failed replies through here.
        super.deliverError(error);
        String.format(StringDecoder.decode(""), url, headers, error.toString());
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Starts from the app-wide payload built by RequestParamBuilder; a caller header with the
        // same key overwrites that entry.
        JSONObject payload = RequestParamBuilder.buildPayload(Utils.getApp());

        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    payload.put(key, headers.get(key));
                } catch (JSONException e) {
                    // A failing entry is skipped and the remaining entries are still merged.
                    e.printStackTrace();
                }
            }
        }

        // This local map shadows the field; the whole merged payload is serialized into one header
        // value under a decoded name.
        HashMap<String, String> headers = new HashMap<>();
        final String headerContent = payload.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        headers.put(StringDecoder.decode(""), headerContent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();

        // A missing flag reads as false, so such replies take the error path.
        if (response.optBoolean(StringDecoder.decode(""))) {
            super.deliverResponse(response);
        } else {
            // Error
            int httpCode = response.optInt(StringDecoder.decode(""));
            int code = response.optInt(StringDecoder.decode(""));
            String toastMsg = response.optString(StringDecoder.decode(""));

            CommonServerError commonServerError = new CommonServerError(response.toString());
            commonServerError.setCode(httpCode);
            // Example: httpCode 500 with code 0 gives error code 500, while a non-zero code such
            // as 1001 is kept as the error code.
            commonServerError.setErrorCode(code != 0 ? code : httpCode);
            commonServerError.setToastMsg(toastMsg);
            deliverError(commonServerError);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
