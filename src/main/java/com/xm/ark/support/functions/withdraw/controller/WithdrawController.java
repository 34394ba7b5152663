/*
 * Starts a withdrawal for the current user and reports its progress on the EventBus. withdraw
 * posts a WithdrawEvent with state 1, then sends the user identity through WithdrawNetController.
 * On success it parses the JSON into a WithdrawBean, posts state 2 with it and may toast the
 * message; on failure it hands the error to NetErrorHandler and posts state 3. One lazily created
 * instance holds the application context and the network controller.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    private static volatile WithdrawController instance = null;
    private WithdrawNetController netController;
    private Context appContext;

    private WithdrawController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Double-checked lazy creation, with the volatile field making the finished instance visible
     * to other threads. Only the first caller's context is kept, and later ctx values are ignored.
     */
    public static WithdrawController getIns(Context ctx) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(ctx);
                }
            }
        }
        return instance;
    }

    public void withdraw() {
        String mTaiChiKeToken = AdSdkManager.getUserIdentify();
        // Posted before the request is sent, so subscribers see state 1 before any state 2 or 3
        // from the callbacks.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(mTaiChiKeToken, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, bean));
                // The bean is posted whatever its message is; the toast appears only when the
                // server sent a non-empty msg.
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
