/*
 * Delivers a transport-level failure from OkHttp to the UI thread. It logs the failed request
 * through OkhttpNetRequest.printError and reports the IOException to the error listener as a
 * VolleyError. OkhttpNetRequest.request posts it from its onFailure callback, and only when an
 * error listener was given.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class FailureResponseTask implements Runnable
{
    public final Call call;
    public final String headerStr;
    public final JSONObject dataObject;
    public final IOException exception;
    public final Response.ErrorListener listener;

    @Override
    public final void run()
    {
        Call call = this.call;
        String headerStr = this.headerStr;
        JSONObject dataObject = this.dataObject;
        IOException exception = this.exception;
        Response.ErrorListener listener = this.listener;
        OkhttpNetRequest.printError(call, headerStr, dataObject, exception);
        // Only the exception's message is carried into the VolleyError, so the listener does not
        // get the IOException's type or stack trace.
        listener.onErrorResponse(new VolleyError(exception.getMessage()));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public FailureResponseTask(Call call, String headerStr, JSONObject dataObject, IOException exception, Response.ErrorListener listener)
    {
        this.call = call;
        this.headerStr = headerStr;
        this.dataObject = dataObject;
        this.exception = exception;
        this.listener = listener;
    }
}
