package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗：翻倍、关闭广告与连续签到三天奖励，结果通过 EventBus 通知弹窗
 */
public class SignInDialogController {
    private static volatile SignInDialogController instance;
    private final SignInNetController netController;

    private SignInDialogController(Context context) {
        netController = new SignInNetController(context.getApplicationContext());
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void postDouble() {
        netController.postDouble(
                response -> EventBus.getDefault().post(new SignInDataEvent(1)),
                error -> EventBus.getDefault().post(new SignInDataEvent(2)));
    }

    public void hasShowCloseAd(int type) {
        netController.hasShowCloseAd(type, response -> {
            SignInShowAdEvent.ShowAdData data = JSON.parseObject(
                    response.optString(StringDecoder.decode("")), SignInShowAdEvent.ShowAdData.class);
            if (data == null) {
                data = new SignInShowAdEvent.ShowAdData();
            }
            EventBus.getDefault().post(new SignInShowAdEvent(1, data));
        }, error -> EventBus.getDefault().post(new SignInShowAdEvent(2)));
    }

    public void postJddSignInThreeTimesAward() {
        netController.postJddSignInThreeTimesAward(response -> {
            SignInJddAwardBean data = JSON.parseObject(
                    response.optString(StringDecoder.decode("")), SignInJddAwardBean.class);
            EventBus.getDefault().post(new SignInJddDataEvent(2, data));
        }, error -> EventBus.getDefault().post(new SignInJddDataEvent(3)));
    }
}
