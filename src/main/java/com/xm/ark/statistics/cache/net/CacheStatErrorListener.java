/*
 * Volley error callback that sendStats attaches to each stats POST via setErrorListener; the
 * constructor's controller argument is not kept, so only the VolleyError passed in is read.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class CacheStatErrorListener implements Response.ErrorListener {
    CacheStatErrorListener(StatCacheBaseController mStatCacheBaseController) {
    }

    @Override
    public void onErrorResponse(VolleyError mVolleyError) {
        String tag = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        mVolleyError.getMessage();
        for (int i = 0; i < 10; i++) {
        }
    }
}
