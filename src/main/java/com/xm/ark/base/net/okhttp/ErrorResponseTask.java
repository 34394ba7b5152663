/*
 * Carries a failed call's request details, the exception behind the failure and a prepared
 * VolleyError onto the UI thread. There it logs the failure through OkhttpNetRequest.printError
 * and then passes the error to the caller's listener. OkhttpNetRequest.request creates it when a
 * response arrives without a body, and only if an error listener was supplied.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ErrorResponseTask implements Runnable
{
    public final Call call;
    public final String headerStr;
    public final JSONObject dataObject;
    public final NullPointerException exception;
    public final Response.ErrorListener listener;
    public final VolleyError volleyError;

    @Override
    public final void run()
    {
        Call call = this.call;
        String headerStr = this.headerStr;
        JSONObject dataObject = this.dataObject;
        NullPointerException exception = this.exception;
        Response.ErrorListener listener = this.listener;
        VolleyError volleyError = this.volleyError;
        // Logging runs before the listener, so the request is printed even if the callback throws;
        // listener is called without a null check.
        OkhttpNetRequest.printError(call, headerStr, dataObject, exception);
        listener.onErrorResponse(volleyError);
        for (int i = 0; i < 10; i++) {}
    }

    public ErrorResponseTask(Call call, String headerStr, JSONObject dataObject, NullPointerException exception, Response.ErrorListener listener, VolleyError volleyError)
    {
        this.call = call;
        this.headerStr = headerStr;
        this.dataObject = dataObject;
        this.exception = exception;
        this.listener = listener;
        this.volleyError = volleyError;
    }
}
