/*
 * A process-wide singleton fetches interactive ad configurations over HTTP and hands them to an
 * AdEventListener on the UI thread. loadAd sends the url through NetRequester and parses one field
 * of the JSON response into an HdAdBean with fastjson. It rejects a missing bean or one with no
 * jump protocol. Every failure path, network errors included, goes through dispatchCallback, which
 * posts a FailRunnable to the UI thread when a listener is set. sendRequest is a separate
 * fire-and-forget GET through the shared Volley queue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 互动广告加载器
 */
public class HdAdLoader {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HdAdLoader instance;

    private final NetRequester requester;

    /**
     * Holds the application context, so the singleton keeps no Activity alive.
     */
    private Context appContext;

    static {
        com.quavafen.callshow.StringDecoder.decode("");
    }

    private HdAdLoader(Context context) {
        appContext = context.getApplicationContext();
        requester = new NetRequester(appContext);
    }

    public static HdAdLoader getInstance(Context context) {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from both constructing it. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Fires a request to the given url; the response is ignored.
     */
    public void sendRequest(String url) {
        // Null or empty urls are dropped without sending anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // method 0 is Request.Method.GET
        NetWorker.getRequestQueue(appContext).add(new JsonObjectRequest(0, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                error.getMessage();
            }
        }));
    }

    public void loadAd(String url, AdEventListener listener) {
        requester.request(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HdAdBean bean = JSON.parseObject(response.optString(com.quavafen.callshow.StringDecoder.decode("")), HdAdBean.class);
                // A missing bean and a bean with an empty jump protocol both fail through
                // dispatchCallback and return before onAdLoaded.
                if (bean == null) {
                    dispatchCallback(HdAdLoader.this, listener, com.quavafen.callshow.StringDecoder.decode(""));
                    return;
                }

                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    dispatchCallback(HdAdLoader.this, listener, com.quavafen.callshow.StringDecoder.decode(""));
                    return;
                }

                if (listener != null) {
                    // Success is posted to the UI thread like the failure path. With no listener,
                    // the parsed bean is discarded.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdLoaded(new HudongAdData(bean, listener));
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures take the same path and pass the Volley error message, which may
                // be null.
                dispatchCallback(HdAdLoader.this, listener, error.getMessage());
            }
        });
    }

    static void dispatchCallback(HdAdLoader loader, AdEventListener listener, String message) {
        // Throws at once on a null loader; a null listener silently drops the failure.
        Objects.requireNonNull(loader);
        if (listener != null) {
            ThreadUtils.runInUIThread(new FailRunnable(loader, listener, message));
        }
    }


}
