/*
 * Turns a Volley JSON response into one of two callbacks. If the response object holds an array
 * under a fixed key, that array goes to the success listener. Otherwise the error listener
 * receives a CommonResp with code -1. Exactly one of the two listeners is called per response.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseListener implements Response.Listener {
    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;
    
    @Override
    public final void onResponse(Object data) {
        CallBackListener success = this.successListener;
        CallBackErrorListener error = this.errorListener;
        
        // The cast expects the request to deliver a JSONObject. Any other type throws
        // ClassCastException, and null throws NullPointerException on the next line, before either
        // listener runs.
        JSONObject jsonObject = (JSONObject) data;
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array, so both cases take the error branch below.
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
        if (jsonArray != null) {
            success.onSuccess(jsonArray);
        } else {
            // Code -1 marks a response that arrived but lacked the expected array, as opposed to a
            // transport error.
            error.onError(new CommonResp(-1, StringDecoder.decode("")));
        }

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public JsonArrayResponseListener(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }
}
