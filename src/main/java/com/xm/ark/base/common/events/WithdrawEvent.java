package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 提现事件
 */
public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
