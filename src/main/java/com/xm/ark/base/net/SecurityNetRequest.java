/*
 * Sends requests whose JSON body is encrypted with EncodeUtils and decrypts the response text
 * before checking the envelope. requestBuilder returns a SecurityBuilder bound to the queue that
 * NetWorker returns for the context. Its build fills defaults, checks the URL and creates a
 * SecurityNetRequest. The createRequest override wraps the nested SecurityJsonObjectRequest in
 * SecurityJsonResponseListener and SecurityErrorListener. The success code is fixed at 0 for
 * requests of this class.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // The success code is set to 0 after the base constructor has run, so only an envelope
        // code of 0 counts as success.
        this.mSuccessCode = 0;
    }
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(final Context context) {
        // Each builder uses the request queue that NetWorker returns for this context.
        final AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    @Override
    protected Request<?> createRequest(final String requestTag, final JSONObject requestData) {
        // Both listeners hold this request so they can reach its caller-supplied listeners. The
        // tag is also passed on as the header string of the Volley request.
        final Response.Listener<JSONObject> success = new SecurityJsonResponseListener(this, requestTag);
        final Response.ErrorListener error = new SecurityErrorListener(this, requestTag);
        Request<?> request = new SecurityJsonObjectRequest(this.mMethod, this.mRequestUrl, requestData, requestTag, success, error, this.mSuccessCode);
        // A retry policy from the builder takes precedence. Otherwise the first attempt times out
        // after 30000 ms, and the single retry waits 60000 ms because the backoff adds 30000 × 1.0
        // to the timeout.
        if (this.mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        }
        else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        // Request details are only traced while logging is enabled
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // An array body, when set, is traced here, but the body actually sent is the
            // requestData argument.
            if (this.mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                this.mRequestArray.toString();
            }
            else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (this.mRequestData != null) {
                    this.mRequestData.toString();
                }
            }
            LogBuilder.logParams("", "", "", "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    /**
     * A raw-typed JsonRequest, so the request body and parsed response are Strings. The caller's
     * JSONObject listener is wrapped by StringToJsonResponseListener before Volley sees it.
     */
    static class SecurityJsonObjectRequest extends JsonRequest {
        private String mHeaderStr;
        private int mSuccessCode = 0;
        public static final int STATUS_SUCCESS = 0;

        public SecurityJsonObjectRequest(final int method, final String url, final JSONObject jsonRequest, final String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, final int successCode) {
            // The whole JSON body is encrypted here and sent as the request body string. A null
            // jsonRequest throws NullPointerException from toString.
            super(method, url, EncodeUtils.encryptData(jsonRequest.toString()), new StringToJsonResponseListener(listener, errorListener), errorListener);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptData(jsonRequest.toString());
            }
            this.mSuccessCode = successCode;
            this.mHeaderStr = headerStr;
            // Strip the excluded key from the header payload
            try {
                // A header string that is not JSON is kept unchanged, and the parse failure is
                // dropped silently.
                final JSONObject object = new JSONObject(headerStr);
                if (object.has(StringDecoder.decode(""))) {
                    object.remove(StringDecoder.decode(""));
                    this.mHeaderStr = object.toString();
                }
            }
            catch (JSONException ex) {}
        }

        @Override
        public String getBodyContentType() {
            final String charset = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return charset;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string is sent as the only header; createRequest supplies the
            // request tag as this string.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                HashMap<String, String> object = new HashMap<>();
                object.put(StringDecoder.decode(""), mHeaderStr);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return object;
            }
            Map<String, String> re = super.getHeaders();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return re;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> localResponse;
            try {
                // The body bytes are turned into a String with the platform default charset and
                // then decrypted. Any exception, including one from decryption, becomes a
                // ParseError instead of a success.
                localResponse = Response.success(EncodeUtils.decryptData(new String(response.data)), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception localException) {
                Response<String> errorResponse = Response.error(new ParseError(localException));
                for (int i = 0; i < 10; i++) {
                }
                return errorResponse;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return localResponse;
        }

        /**
         * The Object overload below calls this. On a matching code the listener receives a String
         * taken from a decoded field of the envelope; any other code yields a QuavafenServerError
         * with that code and message.
         */
        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            try {
                JSONObject object = new JSONObject(response);
                // A missing or non-numeric code reads as 0 and therefore matches the fixed success
                // code.
                final int errorCode = object.optInt(StringDecoder.decode(""));
                if (errorCode == this.mSuccessCode) {
                    if (object.optString(StringDecoder.decode("")) == null || StringDecoder.decode("").equals(object.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                    else {
                        super.deliverResponse(object.optString(StringDecoder.decode("")));
                    }
                }
                else {
                    final String message = object.optString(StringDecoder.decode(""));
                    final QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(errorCode);
                    error.setMessage(message);
                    this.deliverError(error);
                }
            }
            catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Invalid JSON after decryption, or an exception thrown by the listener, is
                // delivered as a ParseError that keeps the original stack trace.
                final ParseError error2 = new ParseError(e);
                error2.setStackTrace(e.getStackTrace());
                this.deliverError(error2);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley calls this raw-typed overload, and the cast routes each response to the
            // String version above. A value that is not a String would throw ClassCastException.
            deliverResponse((String) response);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

    }

    /**
     * Raw-typed builder; build returns the same object as buildRequest, only under the wider type.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder {
        protected SecurityBuilder(final Context context, final RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            SecurityNetRequest rq = this.buildRequest();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return rq;
        }

        public SecurityNetRequest buildRequest() {
            // Requests built without data get an empty JSON object instead of null.
            if (this.mRequestData == null) {
                this.mRequestData = new JSONObject();
            }
            // A URL is required; building without one throws IllegalArgumentException before any
            // request exists.
            if (this.mRequestUrl == null) {
                IllegalArgumentException rx = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw rx;
            }

            SecurityNetRequest r = new SecurityNetRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return r;
        }
    }
}
