/*
 * Holds the current user's account state in memory and sends bind and query requests through a
 * CoinNetController. The bind methods parse their response into WxUserLoginResult, persist its
 * ctime to MMKV and may set bindWeixinFlag. fetchUserInfo answers from the cached result or starts
 * one request. While it is in flight, later callers' listeners are queued in copy-on-write lists,
 * and the shared result or error is fanned out to all of them. queryWithToken and queryWithCode
 * refuse to send anything until a user result is cached.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.LogBuilder;

public class UserBindManager {
    private static final String PREF_NAME = StringDecoder.decode("");
    private static final String KEY_CTIME = StringDecoder.decode("");
    private static final String KEY_SERVER_CTIME = StringDecoder.decode("");

    private final CoinNetController bindApi;
    /**
     * Last nonzero ctime from a response, or the value restored from MMKV at construction.
     */
    private long ctime;
    private long serverCtime;
    private WxUserLoginResult userLoginResult;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Callbacks waiting on an in-flight fetchUserInfo request; if either list is non-empty, a
     * request is treated as outstanding. Copy-on-write lets callers add entries while a dispatch
     * loop iterates.
     */
    private final List<Response.Listener<WxUserLoginResult>> listeners;
    private final List<Response.ErrorListener> errorListeners;

    public UserBindManager(Context context) {
        bindApi = new CoinNetController(context);
        listeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // MMKV's decodeLong returns 0 for an absent key, so on first run both timestamps start at
        // 0.
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        serverCtime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    private void saveCtime(long ctime) {
        // Zero means the response carried no ctime, so the stored value is kept rather than
        // overwritten.
        if (ctime == 0) {

            return;
        }

        this.ctime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(PREF_NAME);
        mmkv.encode(KEY_CTIME, this.ctime);
    }

    public long getCtime() {
        long ctime = this.ctime;
        return ctime;
    }

    /**
     * Fire-and-forget bind with no callbacks. Once a response has set bindWeixinFlag, later calls
     * return without sending a request.
     */
    public void bindWeixin(String headUrl, String nickName, String openid, String unionid) {
        if (bindWeixinFlag) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        bindApi.bindWx(headUrl, nickName, openid, unionid, response -> {
            LogBuilder.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
            // The parsed response replaces the cached user for everyone, including fetchUserInfo's
            // cache.
            userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            long ctime = userLoginResult.getCtime();
            saveCtime(ctime);
            // The flag is only ever raised here, so a response without a binding does not clear an
            // earlier one.
            if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
        }, SilentErrorListener.INSTANCE);
    }


    /**
     * Sends the same bind as bindWeixin, but from a login result and with callbacks. It does not
     * check bindWeixinFlag, so it sends a request whenever wxLoginResult is non-null.
     */
    public void bindWeixinLogin(WxLoginResult wxLoginResult,
                                Response.Listener<WxUserLoginResult> listener,
                                Response.ErrorListener errorListener) {
        if (wxLoginResult == null) {
            // A null login result fails at once, on the calling thread, with no network request.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info sends an empty nickname and avatar instead of null.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String headUrl = userInfo != null ? userInfo.getIconUrl() : "";
        bindApi.bindWx(headUrl, nickName, wxLoginResult.getOpenId(),
                wxLoginResult.getUnionId(), response -> handleBindResponse(listener, response),
                new ForwardingErrorListener(errorListener));
    }

    /**
     * Success path shared by bindWeixinLogin: parse, persist ctime, maybe raise the flag, then
     * hand the same cached object to the listener.
     */
    private void handleBindResponse(Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        LogBuilder.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
        userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        long ctime = userLoginResult.getCtime();
        saveCtime(ctime);
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }

        if (listener != null) {
            listener.onResponse(userLoginResult);
        }
    }


    /**
     * Changes only the local cached result; no request is sent. It is ignored when aliUserNo is
     * empty or no user is cached yet.
     */
    public void bindAliUserId(String aliUserNo) {
        if (!TextUtils.isEmpty(aliUserNo) && userLoginResult != null) {
            userLoginResult.setAliUserId(aliUserNo);
            userLoginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * Needs a cached user; without one, errorListener is called synchronously, so it must be
     * non-null, and nothing is sent. The token travels as the only entry of a one-key map.
     */
    public void queryWithToken(String token,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));

            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), token);
        bindApi.postMapAsArray(map, listener, errorListener);
    }


    /**
     * Same path as queryWithToken, with ac as the map's only value.
     */
    public void queryWithCode(String ac,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));

            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), ac);
        bindApi.postMapAsArray(map, listener, errorListener);
    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A cached result is answered synchronously, and errorListener is not called in that case.
        if (userLoginResult != null) {
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
            return;
        }

        // a request is already pending: only queue the callbacks
        if (!listeners.isEmpty() || !errorListeners.isEmpty()) {
            if (listener != null) {
                listeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            StringDecoder.decode("");
            return;
        }

        // If the first caller passes two null listeners, both lists stay empty. A second call then
        // starts its own request instead of queueing.
        if (listener != null) {
            listeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        bindApi.requestWithoutBody(response -> {


                    userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    // Only a non-null parse updates login state, flags, the server clock and
                    // ctime. Queued listeners are still called, receiving null.
                    if (userLoginResult != null) {
                        DeviceActivateManager2.getInstance().setLoggedIn(true);
                        
                        // Unlike the bind paths, both flags here are overwritten in either
                        // direction from the server's values.
                        bindWeixinFlag = userLoginResult.isBindWeixinFlag();
                        bindAliFlag = userLoginResult.isBindAliFlag();
                        TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
                        saveCtime(userLoginResult.getCtime());
                    }
                    for (Response.Listener<WxUserLoginResult> callback : listeners) {
                        if (callback != null) {
                            callback.onResponse(userLoginResult);
                        }
                    }
                    // Clearing both lists marks the request finished, so the next uncached call
                    // sends a new one. The other list's callbacks from this round are dropped
                    // without being called.
                    listeners.clear();
                    errorListeners.clear();
                }, error -> {

                    // On failure the device is marked logged out and userLoginResult stays null,
                    // so the next fetchUserInfo retries.
                    DeviceActivateManager2.getInstance().setLoggedIn(false);
                    for (Response.ErrorListener callback : errorListeners) {
                        if (callback != null) {
                            callback.onErrorResponse(error);
                        }
                    }
                    listeners.clear();
                    errorListeners.clear();
                }
        );
    }

    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }

    public boolean isBindAli() {
        return bindAliFlag;
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    /**
     * Always sends a new request, bypassing the cache and the pending queue. The parsed result
     * goes only to this listener; userLoginResult and the flags are left untouched.
     */
    public void refreshUser(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        bindApi.requestDefault(new WxLoginResponseListener(listener), error -> {
            if (errorListener != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                errorListener.onErrorResponse(error);
            }

        });

    }

    /**
     * Same zero rule as saveCtime: 0 keeps the earlier server ctime, in memory and in storage.
     */
    public void setServerCtime(long serverCtime) {
        if (serverCtime == 0) {

            return;
        }

        this.serverCtime = serverCtime;
        MMKV mmkv = MMKVUtils.mmkvWithID(PREF_NAME);
        mmkv.encode(KEY_SERVER_CTIME, this.serverCtime);
    }

    /**
     * 获取实际使用的时间数据
     */
    public long getEffectiveCtime() {
        // Example: serverCtime 0 and ctime 5 gives 5; serverCtime 9 gives 9 whatever ctime holds.
        return serverCtime > 0 ? serverCtime : ctime;
    }

    public static final int DEFAULT_CODE = 0;
}
