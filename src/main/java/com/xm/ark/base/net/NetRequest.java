/*
 * Builds signed JSON requests and sends them through a Volley RequestQueue. Callers get a
 * NetRequestBuilder from requestBuilder and set the URL, body, method, callbacks, retry policy and
 * success code. build() then copies those settings into a NetRequest. request() or requestOpen()
 * builds a signed header string, wraps the body through NetSeverUtils, creates a
 * QuavafenJsonObjectRequest whose listeners hold this NetRequest and the header, and adds it to
 * the queue. The two send methods differ only in the EncodeUtils signing routine they use.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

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

import unnamed.LogBuilder;

/**
 * Nothing stops one instance from being sent more than once. Every send rebuilds the header, so
 * each attempt carries a fresh timestamp and signature.
 */
public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * Never null here because build() rejects a null URL before this constructor can run.
     */
    @NonNull
    protected String mRequestUrl;
    // requestQueue
    protected RequestQueue mRequestQueue;

    // 请求参数
    protected JSONObject mRequestData;

    // 请求参数数组
    protected JSONArray mRequestArray;

    // 成功返回回调
    protected Response.Listener<JSONObject> mListener;
    // 错误返回回调
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    // 网络配置策略
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    /**
     * One of Volley's Request.Method codes. It is POST unless the builder's Method call changed
     * it.
     */
    protected int mMethod;
    /**
     * Passed straight into QuavafenJsonObjectRequest. The builder default is 0.
     */
    protected int mSuccessCode;

    /**
     * The builder is bound to the queue that NetWorker.getRequestQueue returns for this context,
     * so every request built from it goes to that queue.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builderNewInstance = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builderNewInstance;
    }

    /**
     * Reached only through build(), which has already supplied an empty JSON body if none was
     * given and checked the URL. The JSON objects and listeners are shared with the builder, not
     * copied, so later changes made through the caller's references are seen by this request.
     */
    protected NetRequest(NetRequestBuilder builder) {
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

    /**
     * The header string travels with the request and is also given to both listener wrappers,
     * which hold this NetRequest.
     */
    protected Request<?> createRequest(String requestHeher, JSONObject requestJson) {
        String requestUrl = this.mRequestUrl;
        JsonResponseListener listener = new JsonResponseListener(this, requestHeher);
        Request<JSONObject> jsonObjectRequest = new QuavafenJsonObjectRequest(this.mMethod, requestUrl, requestJson, requestHeher, listener, new RequestErrorForwarder(this, requestHeher), this.mSuccessCode);
        // Without a custom policy each request gets a 30000 ms first timeout and one retry. Volley
        // adds the timeout times the 1.0 multiplier on retry, so the second attempt may wait up to
        // 60000 ms.
        if (this.mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        LogBuilder.log("", "", "YF1FUFxcDA==", "");
        if (this.mRequestArray != null) {
            StringDecoder.decode("");
            this.mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (this.mRequestData != null) {
                this.mRequestData.toString();
            }
        }
        if (67108864L > LogBuilder.getTime("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObjectRequest;
    }

    /**
     * Header and body are built before anything is queued. If either step throws JSONException,
     * the error is only printed, nothing is queued, and neither callback ever fires.
     */
    public final void request() {
        try {
            String requestHeher = transformHearer(false);
            Request<?> request = createRequest(requestHeher, transformJson());
            // The queue always comes from createBuilder, so a request made through requestBuilder
            // always has one.
            this.mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same as request() except that the header is signed with the open-service routine.
     */
    public final void requestOpen() {
        try {
            String requestHeher = transformHearer(true);
            JSONObject requestJson = transformJson();
            Request<?> request = createRequest(requestHeher, requestJson);
            this.mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Order matters here. The timestamp is added first so the signature covers it. The signature
     * is added only after it is computed, so it does not sign itself. SecureVerifier runs on the
     * object before toString, so anything it writes into headJson ends up in the returned string.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject headJson = NetSeverUtils.getPheadJson(this.mContext);
        headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        String signSrt;
        if (isOpen) {
            signSrt = EncodeUtils.computeOpenSign(headJson);
        } else {
            signSrt = EncodeUtils.computeSign(headJson);
        }
        headJson.put(StringDecoder.decode(""), signSrt);
        SecureVerifier.SecureVerifyAdHead(headJson);
        String headJsonStr = headJson.toString();
        for (int i = 0; i < 10; i++) {
        }
        return headJsonStr;
    }

    /**
     * A non-empty array takes precedence. A null array or one of length 0 falls back to the object
     * body, which build() guarantees is not null.
     */
    protected JSONObject transformJson() {
        JSONObject requestJson;
        JSONArray jSONArray = this.mRequestArray;
        if (jSONArray == null || jSONArray.length() <= 0) {
            requestJson = NetSeverUtils.getParamJsonObject(this.mRequestData);
        } else {
            requestJson = NetSeverUtils.getParamJsonArray(this.mRequestArray);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestJson;
    }


    /**
     * Collects request settings through chained calls. Each setter stores one value and returns
     * this.
     */
    public static class NetRequestBuilder {
        /**
         * Defaults to POST, with mSuccessCode defaulting to 0, so callers set these only when they
         * need to change them.
         */
        private int mMethod = Request.Method.POST;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;

        private RequestQueue mRequestQueue;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private int mSuccessCode = 0;

        /**
         * Private so that builders come only from createBuilder, which also attaches the request
         * queue.
         */
        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return builder;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * A null listener is accepted here without any check.
         */
        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Required: build() throws unless this was called with a non-null value.
         */
        public NetRequestBuilder Url(String requestUrl) {
            mRequestUrl = requestUrl;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * When non-empty, this array replaces mRequestData as the body in transformJson.
         */
        public NetRequestBuilder JsonArray(JSONArray jSONArray) {
            mRequestArray = jSONArray;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Fills a missing body with an empty JSONObject and throws IllegalArgumentException when
         * the URL is null. Only null is rejected here.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                IllegalArgumentException iae = new IllegalArgumentException(StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {
                }
                throw iae;
            }
            NetRequest netRequest = new NetRequest(this);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return netRequest;
        }
    }
}
