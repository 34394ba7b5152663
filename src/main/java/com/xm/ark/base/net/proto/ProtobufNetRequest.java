/*
 * Sends a protobuf message as the raw body of a Volley request and decodes a protobuf envelope
 * from the reply. The static requestBuilder binds a builder to NetWorker's request queue and to a
 * prototype of the response type. The caller sets the request message and URL, then calls build.
 * createRequest wraps the caller's listeners and returns a ProtobufRequest. That request posts the
 * serialized bytes and passes the raw reply bytes through parseNetworkResponse. deliverResponse
 * then parses the envelope, checks its code and either builds the typed result or sends a server
 * or parse error to the error listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogBuilder;

/**
 * Protobuf 请求
 */
public class ProtobufNetRequest<T extends Message>
        extends AbstractNetRequest<ProtobufNetRequest<T> , T> {

    final private Message mRequestProtobuf;     // 请求参数
    /**
     * Prototype of the response type; it is only used to get a fresh builder through
     * newBuilderForType, and its own field values are never read.
     */
    final private T mT;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);

        mRequestProtobuf = builder.mRequestProtobuf;
        mT = builder.mT;
        // Zero matches ProtobufRequest.STATUS_SUCCESS, the envelope code that deliverResponse
        // treats as success.
        this.mSuccessCode = 0;
    }

    /**
     * The caller passes any instance of T, typically a default instance, as the prototype; the URL
     * must still be set before build or build throws.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T t) {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(t);
    }

    /**
     * The body comes from mRequestProtobuf rather than requestObj; headerStr becomes the single
     * custom header in ProtobufRequest.getHeaders.
     */
    @Override
    protected Request<?> createRequest(String headerStr, JSONObject requestObj) {

        // Wraps the caller's success listener so extra work runs only when logging is enabled,
        // then forwards the typed response.
        Response.Listener<T> l =
                response -> {
                    if (LogUtils.isLogEnable()) {
                        LogBuilder.concatAll("", "",
                                "", "", "",
                                "", "", "",
                                "", "");
                        if (mRequestProtobuf != null) {
                            JsonFormat.printToString(mRequestProtobuf);
                        }
                        LogBuilder.concat("", "", "",
                                "");
                        if (response != null) {
                            JsonFormat.printToString(response);
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    // Listeners are optional, so a request without one completes silently.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }

                };

        // Same wrapping for errors: server-code errors and parse failures from deliverResponse
        // reach the caller through here.
        Response.ErrorListener ee = error -> {
            if (LogUtils.isLogEnable()) {
                LogBuilder.concatAll("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                LogBuilder.concat("", "", "",
                        "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        ProtobufRequest<T> request = new ProtobufRequest<>(mMethod, mRequestUrl,
                headerStr, mRequestProtobuf,
                mT, l, ee);

        // Without a caller policy, the first attempt times out after 30000 ms and there is one
        // retry; with backoff 1.0 Volley adds 30000 × 1.0, so the retry waits 60000 ms.
        if (mDefaultRetryPolicy != null ) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        // 日志内容仅在开启日志时生成
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }
            LogBuilder.concat("", "", "",
                    "");
        }
        return request;
    }


    /**
     * Typed as byte[] because decoding into T happens in deliverResponse, not in
     * parseNetworkResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        private final String mHeaderStr;       // Header 参数
        private final MessageLite mRequestProtobuf; // 请求参数
        private final Response.Listener<T> mSuccessListener;    // 请求回调
        private final T mT;

        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf,
                               T t, Response.Listener<T> successListener,
                               @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = headerStr;
            this.mRequestProtobuf = requestProtobuf;
            this.mSuccessListener = successListener;
            this.mT = t;
        }

        @Override
        public byte[] getBody() {
            // A null message gives a null body, so Volley writes no request body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {

            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // An empty or null header string falls back to Volley's default headers instead of
            // sending an empty value.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // 解析代码并返回
            try {
                // Bytes are passed through unchanged, with a cache entry derived from the response
                // headers; any exception becomes a ParseError.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        /**
         * Guards only the read of mSuccessListener in deliverResponse.
         */
        private final Object mLock = new Object();

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                // An invalid envelope throws InvalidProtocolBufferException and is handled in the
                // catch below.
                NetProtobuf.Response result = NetProtobuf.Response.parseFrom(response);
                StringDecoder.decode("");
                StringDecoder.decode("");
                JsonFormat.printToString(result);

                // With code 0 the data field is decoded into T; any other code, for example 1001,
                // becomes a server error that carries that code and the envelope's msg.
                if (result.getCode() == STATUS_SUCCESS) {
                    // mergeFrom can also throw InvalidProtocolBufferException if the data field
                    // does not match T, and that ends in the same ParseError path.
                    if (mSuccessListener != null) {
                        Response.Listener<T> listener;
                        synchronized (mLock) {
                            listener = mSuccessListener;
                        }
                        // 用响应类型的新 Builder 解析 data 字段
                        listener.onResponse((T) mT.newBuilderForType().mergeFrom(result.getData()).build());
                    }
                } else {
                    QuavafenServerError serverError = new QuavafenServerError();
                    serverError.setErrorCode(result.getCode());
                    serverError.setMessage(result.getMsg());
                    // deliverError routes to the wrapped error listener built in createRequest.
                    deliverError(serverError);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the original trace so the ParseError points at the failing parse rather
                // than at this handler.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        public static final int STATUS_SUCCESS = 0;

    }

    /**
     * 简化请求的Builder类
     */
    public static class ProtobufBuilder<T extends Message>
            extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        private Message mRequestProtobuf;
        private T mT;

        /**
         * Private, so builders are only obtained through requestBuilder, which always sets the
         * response prototype.
         */
        private ProtobufBuilder(Context context, RequestQueue mRequestQueue) {
            super(context, mRequestQueue);
        }

        /**
         * Private, set once by requestBuilder; without it mT would be null and success decoding
         * would fail.
         */
        private ProtobufBuilder<T> ResponseClass(T t) {
            mT = t;
            return this;
        }

        /**
         * The request message type is independent of the response type T.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestProtobuf) {
            mRequestProtobuf = requestProtobuf;
            return this;
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // A missing JSON payload is replaced by an empty object, while a missing URL fails
            // fast with IllegalArgumentException before any request is created.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<>(this);
        }

    }
}
