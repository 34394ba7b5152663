/*
 * Network side of the WeChat task feature. requestWxTask builds a URL from a fixed prefix plus the
 * task id and sends a GET request with an empty JSON body through the BaseNetController request
 * builder. The caller's success and error listeners are passed through unchanged.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.LogBuilder;

public class WechatTaskNetController extends BaseNetController {
    /**
     * Fixed path segment; the task id is appended to it directly.
     */
    private static final String urlPrefix = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String fun = StringDecoder.decode("");
        for (int n = 0; n < 10; ++n) {
        }
        return fun;
    }

    void requestWxTask(final String taskId, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        // The task id is concatenated as given, with no encoding, and getUrl then builds the full
        // URL from it.
        final String url = this.getUrl(LogBuilder.concat(new StringBuilder(), WechatTaskNetController.urlPrefix, taskId));
        final JSONObject json = new JSONObject();
        // Method 0 is Volley's GET; the JSON body is empty.
        this.requestBuilder().Url(url).Json(json).Success(successListener).Fail(errorListener).Method(0).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
