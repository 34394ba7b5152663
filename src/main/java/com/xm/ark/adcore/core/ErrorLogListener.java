/*
 * A shared Volley error listener that reads the SDK runtime state and builds a log line with the
 * error's network response.
 */
package com.xm.ark.adcore.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringFog;

import unnamed.LogBuilder;

public final class ErrorLogListener implements Response.ErrorListener {
    /**
     * Shared single instance; the private constructor blocks other instances.
     */
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    private ErrorLogListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // volleyError is dereferenced and must not be null.
        int state = SdkRuntimeState.state;
        LogBuilder.create("")
                .append(StringFog.decrypt(""))
                .append(volleyError.networkResponse).toString();
    }
}
