package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按授权来源选出要通知的回调：1 登录，2 网页，其余交给网页应用的回调
 */
class CallbackSelector {
    private final IWxCallback webCallbacks;
    private final IWxCallback loginCallbacks;
    private final IWxCallback webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbackList, List<IWxCallback> loginCallbackList, IWxCallback webApplicationCallback) {
        this.webCallbacks = new ListCallback(webCallbackList);
        this.loginCallbacks = new ListCallback(loginCallbackList);
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback select(int from) {
        if (from == 1) {
            return loginCallbacks;
        }
        if (from == 2) {
            return webCallbacks;
        }
        return webApplicationCallback;
    }

    /** 通知列表中每个回调；授权结果送达后这些回调就完成了，从列表移除 */
    private static final class ListCallback implements IWxCallback {
        private final List<IWxCallback> callbacks;

        ListCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            for (IWxCallback callback : new ArrayList<>(callbacks)) {
                callback.loginCallback(wxUserLoginResult);
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            List<IWxCallback> done = new ArrayList<>(callbacks);
            callbacks.removeAll(done);
            for (IWxCallback callback : done) {
                callback.onWxLoginAuthorizeResult(wxLoginResult);
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            for (IWxCallback callback : new ArrayList<>(callbacks)) {
                callback.onResp(resp);
            }
        }
    }
}
