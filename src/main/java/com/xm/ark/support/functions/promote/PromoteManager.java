/*
 * Resolves a promotion card id to a jump link and opens it. getLink rejects non-positive ids. It
 * answers from an in-memory per-id cache when it can, and otherwise asks PromoteNetController for
 * the link and caches whatever string the response holds. deliverLink then turns that string into
 * a success or failure callback, and jumpLink builds on getLink to launch the link or show a
 * toast.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    private static volatile PromoteManager instance;

    private PromoteNetController netController;
    private Context appContext;

    /**
     * Keyed by promote id. It stores the raw response string even when deliverLink treats it as
     * invalid, so such an id keeps failing from the cache without a new request.
     */
    private Map<Integer, String> linkCache = new HashMap<>();


    public PromoteManager(Context context) {
        this.netController = new PromoteNetController(context);
        this.appContext = context.getApplicationContext();
    }


    /**
     * Double-checked lazy creation on the volatile field. Only the first call's context is used,
     * and later contexts are ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 获取推广跳转链接
     */
    public void getLink(int promoteId, IPromoteCallback callback) {
        //无推广卡片id
        if (promoteId <= 0) {
            // An id of 0 or -1, for example, fails at once with no network call.
            callback.getLinkResult(false, null);
            return;
        }
        //缓存中已存在，则直接返回
        if (linkCache.containsKey(promoteId)) {
            deliverLink(linkCache.get(promoteId), callback);
        } else {
            netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // optString gives an empty string when the field is absent, which deliverLink
                    // reports as failure.
                    String link = response.optString(StringDecoder.decode(""));
                    linkCache.put(promoteId, link);
                    deliverLink(link, callback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.getLinkResult(false, null);
                }
            });
        }
    }


    // 链接为空或为无效值时回调失败
    private void deliverLink(String link, IPromoteCallback callback) {
        if (!TextUtils.isEmpty(link) && !link.equals(StringDecoder.decode(""))) {
            callback.getLinkResult(true, link);
        } else {
            callback.getLinkResult(false, null);
        }
    }

    /**
     * 跳转链接
     */
    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean isSuccess, String targetUrl) {
                if (isSuccess) {
                    // The link is placed between two StringDecoder pieces to form the request
                    // string handed to LaunchHelper.
                    LaunchHelper.handleLaunchRequest(appContext, StringDecoder.decode("") + targetUrl + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), 0).show();
                }
            }
        });
    }

}
