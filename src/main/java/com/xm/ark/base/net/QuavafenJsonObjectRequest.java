/*
 * Handles a Volley JSON request in four steps. It sends a JSON string as the value of one header,
 * unzips the response body and parses it as JSON, then splits the server's envelope into success
 * or failure. deliverResponse compares a decoded code field with mSuccessCode. On a match it
 * passes a nested object to the caller's listener; otherwise it passes a QuavafenServerError to
 * the error listener. The header string is trimmed of one decoded key at construction and later
 * read by getHeaders.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {
    /**
     * JSON text sent as the value of a single header; set in the constructor and read by
     * getHeaders.
     */
    private String mHeaderStr;
    /**
     * Envelope code value that counts as success. The six-argument constructor passes 0, which
     * matches STATUS_SUCCESS.
     */
    private int mSuccessCode = 0;
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    public QuavafenJsonObjectRequest(final int method, final String url, final JSONObject jsonRequest, final String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, 0);
    }

    public QuavafenJsonObjectRequest(final int method, final String url, final JSONObject jsonRequest, final String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, final int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.mHeaderStr = headerStr;
        // Strip the excluded key from the header payload
        try {
            // If headerStr is not valid JSON, the JSONException is caught and mHeaderStr keeps the
            // raw string as passed. Only a parsed object that contains the key is rewritten.
            final JSONObject object = new JSONObject(headerStr);
            if (object.has(StringDecoder.decode(""))) {
                object.remove(StringDecoder.decode(""));
                // Re-serializing may change key order and spacing compared with the string passed
                // in.
                this.mHeaderStr = object.toString();
            }
        }
        catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.mSuccessCode = successCode;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The raw body goes through FileUtil.getUnZipString before JSON parsing. A failure in
            // unzipping or parsing is caught below and becomes a ParseError instead of escaping.
            String ret = FileUtil.getUnZipString(response.data);
            JSONObject obj = new JSONObject(ret);
            // Cache headers are parsed from the same response, so Volley's cache can store the
            // result.
            Response<JSONObject> re = Response.success(obj,
                    HttpHeaderParser.parseCacheHeaders(response));
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
            return re;
        } catch (Exception e) {
            // Volley routes an error Response to the error listener, so the caller receives a
            // ParseError that wraps the cause.
            Response<JSONObject> re = Response.error(new ParseError(e));
            if (Math.floorDiv(12, 10) < 0) {
                      System.out.println("no, I am going to eat launch");
                  }
            return re;
        }
    }

    /**
     * Example: with mSuccessCode 0, an envelope whose code field is 0 hands its nested object to
     * the listener. A code of -1 instead produces a QuavafenServerError carrying -1 and the
     * envelope's message field.
     */
    protected void deliverResponse(final JSONObject response) {
        LogBuilder.start("").append(StringDecoder.decode("")).append(response).toString();
        try {
            // optInt returns 0 when the field is missing or not numeric, so under the default
            // mSuccessCode of 0 an envelope without a code counts as success.
            final int errorCode = response.optInt(StringDecoder.decode(""));
            if (errorCode == this.mSuccessCode) {
                // optJSONObject returns null when the nested field is absent or not an object, so
                // the listener can receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
                                                              }
                else {
                    final String message = response.optString(StringDecoder.decode(""));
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
                // The listener is called inside the try, so any exception from it lands here too.
                // It becomes a ParseError that keeps the original stack trace and goes to the
                // error listener.
                final ParseError error2 = new ParseError(e);
                error2.setStackTrace(e.getStackTrace());
                this.deliverError(error2);

                                                          }
        if (Math.floorDiv(12, 10) < 0) {
                  System.out.println("no, I am going to eat launch");
              }
    }

    @Override
    public String getBodyContentType() {
        // The content type is a decoded constant instead of JsonRequest's default.
        final String charset = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
              }
        return charset;
    }

    @Override
    public byte[] getBody() {
        final byte[] body = super.getBody();
        if (Math.floorDiv(12, 10) < 0) {
                  System.out.println("no, I am going to eat launch");
              }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string replaces all other headers. The returned map holds only this
        // one entry, and the parent's headers are not merged in.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            HashMap<String, String> object = new HashMap<>();
            object.put(StringDecoder.decode(""), mHeaderStr);
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
            return object;
         }
         else {
            // With an empty or null header string, the parent's headers are returned as they are.
            final Map<String, String> headers = super.getHeaders();
            for (int i = 0; i < 10; i++) {
            }
            return headers;
         }
    }
}
