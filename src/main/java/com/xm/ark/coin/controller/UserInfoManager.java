/*
 * A process-wide singleton that fetches or submits user info through UserNetController and parses
 * each JSON reply into a UserInfoBean with fastjson. Progress is reported either as EventBus
 * UserEvent codes or through caller callbacks. refreshUserInfo posts 1 then 2, submitWithCallback
 * posts 11 then 12, and submitCoinRequest posts 21 then 22, or 23 on failure. Each success path
 * calls syncUserInfo before it notifies anyone.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;


public class UserInfoManager {
    private static UserInfoManager instance;
    private Context appContext;
    private UserNetController netController;

    private UserInfoManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.netController = new UserNetController(this.appContext);
    }

    /**
     * Double-checked creation. Only the first call's context is used, and later calls ignore the
     * argument.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private void syncUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            synchronized (CoinBean.class) {
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void handleUserInfo(JSONObject jSONObject) {
        // A reply that fastjson cannot parse throws here, inside the response callback, before any
        // event is posted.
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        syncUserInfo(userInfoBean);
        // Code 2 carries the parsed bean and pairs with the code 1 that refreshUserInfo posted
        // before the request.
        EventBus.getDefault().post(new UserEvent(2, userInfoBean));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void refreshUserInfo() {
        // Code 1 is posted before the request is queued, so subscribers see the start even if the
        // request then fails.
        EventBus.getDefault().post(new UserEvent(1));
        this.netController.getUser(jSONObject -> handleUserInfo(jSONObject), ErrorEventListener.INSTANCE);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Posts no events: success goes through NetRequestNotify.success and failure through the
     * RequestErrorListener built around the same listener.
     */
    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> iCommonRequestListener) {
        this.netController.getUser(jSONObject -> {
            UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
            syncUserInfo(userInfoBean);
            NetRequestNotify.success(iCommonRequestListener, userInfoBean);
            for (int i = 0; i < 10; i++) {
            }
        }, new RequestErrorListener(iCommonRequestListener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleInfoWithCallback(ICommonRequestListener resultCallback, JSONObject jSONObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        syncUserInfo(userInfoBean);
        // The event is posted at once, while the callback is only queued to the UI thread, so
        // EventBus subscribers get code 12 before the callback runs.
        EventBus.getDefault().post(new UserEvent(12, userInfoBean));
        // A null callback is allowed: it only skips the UI-thread delivery, and the event is still
        // posted.
        if (resultCallback != null) {
            ThreadUtils.runInUIThread(new SuccessCallbackRunnable(resultCallback, userInfoBean));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The two ints and the string are passed to postWithOptional unchanged. Code 11 is posted
     * before the request starts.
     */
    public void submitWithCallback(int i, int i2, String str, ICommonRequestListener resultCallback) {
        EventBus.getDefault().post(new UserEvent(11));
        this.netController.postWithOptional(i, i2, str, jSONObject -> handleInfoWithCallback(resultCallback, jSONObject), new CallbackErrorListener(resultCallback));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fire and forget: the caller learns the outcome only from events 22 or 23 after the 21 posted
     * here.
     */
    public void submitCoinRequest(int i, int i2, String str) {
        EventBus.getDefault().post(new UserEvent(21));
        this.netController.postWithCode(i, i2, str, jSONObject -> {
            UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
            syncUserInfo(userInfoBean);
            EventBus.getDefault().post(new UserEvent(22, userInfoBean));
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        }, EventErrorListener.INSTANCE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
