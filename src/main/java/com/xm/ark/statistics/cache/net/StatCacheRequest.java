/*
 * Stats request whose builder collects a cache listener and a success listener on top of a
 * NetRequest builder. The constructor copies them crosswise and installs mListener. When a reply
 * arrives, mListener first hands the payload captured by transformJson to one listener and then
 * the reply to the other. createRequest builds the gzip JSON Volley request, wraps mListener and
 * mErrorListener in lambdas that log before forwarding, and applies a retry policy.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.ErrorMessages;

public final class StatCacheRequest extends NetRequest {
    /**
     * Filled from the builder's successListener, so it receives the transformed request payload,
     * not the reply.
     */
    private final Response.Listener<JSONObject> cacheListener;
    /**
     * Filled from the builder's cacheListener, so it receives the server reply.
     */
    private final Response.Listener<JSONObject> successListener;
    /**
     * Last value returned by transformJson; it stays null until that method runs, and mListener
     * passes it on as it stands.
     */
    private JSONObject transformedJson;

    /**
     * Keeps both listeners itself and forwards the URL, body, method and error listener straight
     * to the wrapped NetRequestBuilder; each setter returns this for chaining.
     */
    public static class StatCacheRequestBuilder {
        private Response.Listener<JSONObject> cacheListener;
        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> successListener;

        public StatCacheRequestBuilder(Context mContext) {
            requestBuilder = NetRequest.requestBuilder(mContext);
        }

        public StatCacheRequestBuilder setCacheListener(Response.Listener<JSONObject> mListener) {
            cacheListener = mListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Package-private, so newRequestBuilder in the same package can set it to the listener
         * that caches the payload.
         */
        StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> mListener) {
            successListener = mListener;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setUrl(String str) {
            requestBuilder.Url(str);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject mJSONObject) {
            requestBuilder.Json(mJSONObject);
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener mErrorListener) {
            requestBuilder.Fail(mErrorListener);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
    }

    protected StatCacheRequest(StatCacheRequestBuilder mStatCacheRequestBuilder) {
        super(mStatCacheRequestBuilder.requestBuilder);
        // Crosswise copy: the builder's cacheListener answers to the reply and its successListener
        // to the payload, which is why setCacheListener receives the server response.
        successListener = mStatCacheRequestBuilder.cacheListener;
        cacheListener = mStatCacheRequestBuilder.successListener;
        // Hands the transformed request payload to the cache, then forwards the server response.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject mResponse) {
                JSONObject mJSONObject3 = mResponse;
                // Either listener may be null if its setter was never called; each is skipped on
                // its own, and when both are set the payload call comes first.
                if (cacheListener != null) {
                    cacheListener.onResponse(transformedJson);
                }
                if (successListener != null) {
                    successListener.onResponse(mJSONObject3);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the body the parent produces, so mListener can pass exactly what was sent to the
        // cache listener.
        transformedJson = super.transformJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return transformedJson;
    }

    /**
     * The str argument goes unchanged to the gzip request constructor, together with mMethod,
     * mRequestUrl, the body and mSuccessCode.
     */
    @Override
    protected Request<?> createRequest(String str, JSONObject mJSONObject) {
        String tag;
        String message;
        Response.Listener<JSONObject> mResponseListener = mResponse -> {
            ErrorMessages.logEvent("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            if (mRequestData != null) {
                mRequestData.toString();
            }
            ErrorMessages.logDetail("", "", "",
                    "");
            if (mResponse != null) {
                mResponse.toString();
            }
            String logTag = StringDecoder.decode("");
            String logMessage = StringDecoder.decode("");
            // Successful replies reach the listener chain set up in the constructor only through
            // this lambda, after the request data and reply have been logged.
            if (mListener != null) {
                mListener.onResponse(mResponse);
            }
            for (int i = 0; i < 10; i++) {
            }
        };
        Response.ErrorListener errorListener = error -> {
            ErrorMessages.logEvent("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            if (mRequestData != null) {
                mRequestData.toString();
            }
            ErrorMessages.logDetail("", "", "",
                    "");
            if (error != null) {
                error.getMessage();
            }
            String logTag = StringDecoder.decode("");
            String logMessage = StringDecoder.decode("");
            // Failures go to the error listener from setErrorListener, if one was given, after the
            // same logging.
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        };
        QuavafenJsonObjectGzipRequest book = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, mJSONObject, str, mResponseListener, errorListener, mSuccessCode);
        // A policy already set on the parent takes precedence. Otherwise DefaultRetryPolicy(30000,
        // 0, 1.0f) allows one attempt with a 30000 ms timeout and no retries, so a slow reply
        // fails after 30 s instead of being sent again.
        if (mDefaultRetryPolicy != null) {
            book.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            book.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        if (mRequestArray != null) {
            tag = StringDecoder.decode("");
            message = StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            tag = StringDecoder.decode("");
            message = StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        tag = StringDecoder.decode("");
        message = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return book;
    }
}
