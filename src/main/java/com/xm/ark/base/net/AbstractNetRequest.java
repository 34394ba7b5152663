package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带公共请求头与签名的请求基类，子类决定请求体与响应的类型
 *
 * @param <R> 请求类型
 * @param <T> 响应类型
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    @NonNull
    protected String mRequestUrl;
    // requestQueue
    protected RequestQueue mRequestQueue;

    // 请求参数
    protected JSONObject mRequestData;

    // 请求参数数组
    protected JSONArray mRequestArray;

    // 成功返回回调
    protected Response.Listener<T> mListener;
    // 错误返回回调
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    // 网络配置策略
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected int mMethod;
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mRequestData        = builder.mRequestData;
        this.mRequestArray       = builder.mRequestArray;
        this.mRequestUrl         = builder.mRequestUrl;
        this.mListener           = builder.mListener;
        this.mErrorListener      = builder.mErrorListener;
        this.mContext            = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue       = builder.mRequestQueue;
        this.mMethod             = builder.mMethod;
        this.mSuccessCode        = builder.mSuccessCode;
    }

    protected abstract Request<?> createRequest(String requestHeader, JSONObject requestJson);

    public final void request() {
        try {
            String requestHeader = transformHeader(false);
            Request<?> request = createRequest(requestHeader, transformJson());
            this.mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestOpen() {
        try {
            String requestHeader = transformHeader(true);
            Request<?> request = createRequest(requestHeader, transformJson());
            this.mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHeader(boolean isOpen) throws JSONException {
        JSONObject headJson = NetSeverUtils.getPheadJson(this.mContext);
        headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign;
        if (isOpen) {
            sign = EncodeUtils.computeOpenSign(headJson);
        } else {
            sign = EncodeUtils.computeSign(headJson);
        }
        headJson.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(headJson);
        return headJson.toString();
    }

    protected JSONObject transformJson() {
        if (this.mRequestArray == null || this.mRequestArray.length() <= 0) {
            return NetSeverUtils.getParamJsonObject(this.mRequestData);
        }
        return NetSeverUtils.getParamJsonArray(this.mRequestArray);
    }

    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {
        protected int mMethod = Request.Method.POST;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;

        protected RequestQueue mRequestQueue;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected Context mContext;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected int mSuccessCode = 0;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Url(String requestUrl) {
            mRequestUrl = requestUrl;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public abstract R build();
    }
}
