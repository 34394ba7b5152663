package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 签到双倍奖励请求结果：1 成功，2 失败
 */
public class SignInDataEvent extends BaseEvent<Object> {

    public SignInDataEvent(int what) {
        super(what);
    }
}
