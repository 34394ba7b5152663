/*
 * Fluent, single-use builder for withdrawal requests sent to the commerce host. A caller must call
 * newRequest first, which creates a fresh request builder and an empty params object. Then it may
 * call success, fail and param, and finally exactly one terminal call: withdraw, withdrawTasks or
 * customizeWithdrawApply. The terminal call posts params as JSON and clears both fields, so every
 * further request needs newRequest again. Calling a terminal method, or success or fail with a
 * non-null listener, before newRequest throws NullPointerException from checkNotNull.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject params;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * The URL is the commerce host, then this controller's function name, then the given path.
     */
    @Override
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    @Override
    public WithdrawOutsideController newRequest() {
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> errorListener) {
        if (errorListener == null)
            return this;
        checkNotNull(requestBuilder);
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null)
                    errorListener.onResult(new WithdrawError(11, error.getMessage()));
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null)
                    listener.onResult(response);
            }
        });
        return this;
    }

    /**
     * Under org.json rules a null value removes the key instead of storing it. A JSONException is
     * caught and this is still returned, so that parameter is simply left out.
     */
    public WithdrawOutsideController param(@Nullable String key, @Nullable Object value) {
        checkNotNull(params);

        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        send(getNewUrl(StringDecoder.decode("")));
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        send(getNewUrl(StringDecoder.decode("")));
    }

    @Override
    public void customizeWithdrawApply(@Nullable String userId, int money, double inviterMoney, int withdrawId) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), money);
            object.put(StringDecoder.decode(""), inviterMoney);
            object.put(StringDecoder.decode(""), withdrawId);
            // TextUtils.isEmpty is true for both null and "", so the user id field is added only
            // for a real value.
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            // the request fields are sent AES-encrypted as a single parameter
            String data = AESUtils.encrypt(object.toString());
            params.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send(url);
    }

    @Override
    public void customizeWithdrawApply(int money, double inviterMoney, int withdrawId) {
        // Passing null makes the full overload leave out the user id field.
        customizeWithdrawApply(null, money, inviterMoney, withdrawId);
    }


    private void checkNotNull(@Nullable Object object) {
        if (object == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Setting both fields to null after request() makes each chain single-use, so a second
     * terminal call without newRequest fails in checkNotNull.
     */
    private void send(String newUrl) {
        requestBuilder.Method(Request.Method.POST).Url(newUrl).Json(params).build().request();
        requestBuilder = null;
        params = null;
    }
}
