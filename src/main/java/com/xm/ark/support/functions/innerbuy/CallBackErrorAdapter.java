/*
 * Bridges a Volley request failure to the module's own error callback: onErrorResponse converts
 * each VolleyError with CommonResp.dealByVolleyError and passes the result to the wrapped
 * CallBackErrorListener.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class CallBackErrorAdapter implements Response.ErrorListener {

    /**
     * Stored as given with no null check, so a null only fails once an error arrives.
     */
    public final CallBackErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        errorListener.onError(CommonResp.dealByVolleyError(error));
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    public CallBackErrorAdapter(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
