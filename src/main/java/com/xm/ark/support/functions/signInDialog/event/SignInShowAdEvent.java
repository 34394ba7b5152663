package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 关闭时是否展示广告的查询结果：1 成功（带是否展示），2 失败
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdEvent.ShowAdData> {

    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, ShowAdData data) {
        super(what, data);
    }

    public static class ShowAdData {
        /** 1 展示 */
        private int isShow;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
