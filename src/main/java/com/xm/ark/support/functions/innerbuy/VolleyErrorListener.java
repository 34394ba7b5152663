/*
 * Bridges Volley's error callback to CallBackErrorListener. Every VolleyError is converted with
 * CommonResp.dealByVolleyError, and the wrapped listener receives the converted response exactly
 * once per call.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class VolleyErrorListener implements Response.ErrorListener {
    /**
     * Assigned only in the constructor; a null value makes each error callback throw.
     */
    public final CallBackErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.errorListener.onError(CommonResp.dealByVolleyError(volleyError));

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public VolleyErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
