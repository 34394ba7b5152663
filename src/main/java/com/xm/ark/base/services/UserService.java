package com.xm.ark.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's user (account) module, which is in no file of this tree: a sign-in service, not rebuilt.
 * No user is signed in or bound; account requests answer through their error callback; the attribution time is
 * kept for the process.
 */
public class UserService extends BaseModuleService implements IUserService {

    private long attributionTime;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return null;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        notSignedIn(errorListener);
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        if (listener != null) {
            listener.onFail("not signed in");
        }
    }

    @Override
    public boolean hasBindWxInfo() {
        return false;
    }

    @Override
    public boolean hasBindAliInfo() {
        return false;
    }

    @Override
    public void saveAliInfoToAccount(String userId) {
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        attributionTime = time;
    }

    @Override
    public long getUserAttributionTime() {
        return attributionTime;
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        notSignedIn(errorListener);
    }

    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        notSignedIn(errorListener);
    }

    private static void notSignedIn(Response.ErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("not signed in"));
        }
    }
}
