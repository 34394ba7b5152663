package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * GET 请求，响应按字符串返回
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String requestHeader, JSONObject requestJson) {
        Request<String> request = new UTF8StringRequest(this.mMethod, this.mRequestUrl,
                new GetStringResponseListener(this, requestHeader), new GetErrorResponseListener(this, requestHeader));
        if (this.mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        return request;
    }

    private static class GETBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        GETBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
            this.mMethod = Request.Method.GET;
        }

        @Override
        public GETNetRequest build() {
            if (this.mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
