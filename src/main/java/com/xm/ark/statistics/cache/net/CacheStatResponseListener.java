/*
 * Receives the server's JSON reply to a stats POST: sendStats registers it with setCacheListener,
 * and because StatCacheRequest swaps the two builder listeners, it is called with the reply after
 * the request payload has gone to the cache.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

class CacheStatResponseListener implements Response.Listener<JSONObject> {
    CacheStatResponseListener(StatCacheBaseController mStatCacheBaseController) {
    }

    @Override
    public void onResponse(JSONObject mJSONObject) {
        String tag = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
