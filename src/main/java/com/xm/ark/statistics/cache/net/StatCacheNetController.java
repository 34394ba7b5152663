/*
 * Concrete stats controller that posts a JSON object to a host looked up by key. sendStats starts
 * from newRequestBuilder, so the payload is cached on success. It then adds the URL, body, POST
 * method and both listeners before building and firing the request.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

public final class StatCacheNetController extends StatCacheBaseController {
    /**
     * Key passed to getHostXmsensors; it is resolved once when the class loads and shared by every
     * instance.
     */
    private static final String hostKey = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    protected String resolveHost() {
        String mhostXmsensors = getHostXmsensors(hostKey);
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mhostXmsensors;
    }

    @Override
    public void flush() {
        super.flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The builder must be complete before the StatCacheRequest constructor runs, because that
     * constructor copies the listeners into final fields; listener setters called afterwards would
     * not reach the request.
     */
    public void sendStats(JSONObject mJSONObject) {
        StatCacheRequest.StatCacheRequestBuilder mStatCacheRequestBuilder = newRequestBuilder();
        mStatCacheRequestBuilder.setUrl(resolveHost());
        mStatCacheRequestBuilder.setJson(mJSONObject);
        mStatCacheRequestBuilder.setMethod(Request.Method.POST);
        mStatCacheRequestBuilder.setCacheListener(new CacheStatResponseListener(StatCacheNetController.this));
        mStatCacheRequestBuilder.setErrorListener(new CacheStatErrorListener(StatCacheNetController.this));
        NetRequest mNetRequest = new StatCacheRequest(mStatCacheRequestBuilder);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mNetRequest.request();
        for (int i = 0; i < 10; i++) {
        }
    }
}
