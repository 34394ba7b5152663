/*
 * Base for stats controllers that cache what they send. Flushing and recording are passed on to
 * one FlushCallbackImpl built around this controller. newRequestBuilder prepares a
 * StatCacheRequest builder whose success listener feeds that same FlushCallbackImpl, so requests
 * and recorded events share its state.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.FlushCallback;
import unnamed.FlushCallbackImpl;
import unnamed.StatConfig;

abstract class StatCacheBaseController extends BaseNetController implements StatConfig, FlushCallback {
    /**
     * Created with this controller as its callback; every flush, record and cache call in this
     * class goes through this single instance.
     */
    private final FlushCallbackImpl flushCallback = new FlushCallbackImpl(this);

    protected StatCacheBaseController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        flushCallback.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        StatCacheRequest.StatCacheRequestBuilder mStatCacheRequestBuilder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        mStatCacheRequestBuilder.setSuccessListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject mResponse) {
                handleResponse(mResponse);
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            public void handleResponse(JSONObject response) {
                // StatCacheRequest calls this listener with the payload it transformed for
                // sending, not with the server reply, so what is cached here is the request body.
                flushCallback.cache(response);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        return mStatCacheRequestBuilder;
    }

    @Override
    public final void record(String str, JSONObject mJSONObject) {
        flushCallback.record(str, mJSONObject);
    }
}
