/*
 * Forwards Volley failures to a CallBackErrorListener. The VolleyError is first turned into a
 * CommonResp by dealByVolleyError, then handed to the listener supplied at construction.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class PlainVolleyErrorListener implements Response.ErrorListener {
    /**
     * Must be non-null, since onErrorResponse calls it unconditionally.
     */
    public final CallBackErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.errorListener.onError(CommonResp.dealByVolleyError(volleyError));

        for (int i = 0; i < 10; i++) {
        }
    }

    public PlainVolleyErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
