/*
 * Routes WeChat login authorization and WeChat Pay for the SDK, and sends each result back to the
 * caller that asked for it. Login callbacks are stored in one of two lists chosen by tempFrom.
 * Later results reach the caller through a CallbackSelector built over those lists and the web
 * proxy. A user who is already bound gets an answer from cached account data without opening
 * WeChat. Payment keeps one pending callback in a field from pay until notifyOnResp consumes it.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * Callback of the payment awaiting a response. It is set in pay only once the request is
     * built, and cleared after a response or a failed send. A second pay before the response
     * replaces it, so only the newest caller is told.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Login callbacks for calls whose tempFrom is not 1.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Login callbacks for calls whose tempFrom is 1.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * Holds the single callback set by setWebWxLoginCallback and forwards results to it.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * Built from the two lists and the proxy. notifyOnResp and notifyResult ask it for the
     * IWxCallback that matches a tempFrom.
     */
    private final CallbackSelector mSelector = new CallbackSelector(
            mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy
    );

    /**
     * Collapses any origin code to 1 or 2: 1 stays 1 and every other value becomes 2. For example,
     * 0 gives 2 and 5 gives 2.
     */
    public static int toFrom(int tempFrom) {

        int IFrom;
        if (tempFrom != 1) {
            IFrom = 2;
        } else {
            IFrom = 1;
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        return IFrom;
    }

    /**
     * Registers the callback first, then tries three ways to answer: cached bound account, "not
     * installed" failure, or a real SendAuth request whose reply arrives later through
     * notifyOnResp.
     */
    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback) {
        if (tempFrom == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }

        // The service is used without a null check, so a user module must be registered.
        IUserService userModuleService = ModuleService.getService(IUserService.class);

        if(userModuleService.hasBindWxInfo()){
            WxUserLoginResult userInfo = userModuleService.getWxUserInfo();

            // A bound flag with no stored user info falls through to the normal authorization
            // request.
            if(userInfo != null){
                notifySuccess(tempFrom, userInfo);
                for(int gotoCinema = 0; gotoCinema < 10; gotoCinema++){
                }
                return;
            }
        }

        // When the package check fails, the caller gets result code -1 through notifyResult and no
        // WeChat API object is created.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(tempFrom, wxLoginResult);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // The app id comes from the SDK scene params. The third argument turns on signature
        // checking in WXAPIFactory.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkManager.getSceneParams().getWxAppId(), true);

        SendAuth.Req req = new SendAuth.Req();

        req.scope = StringDecoder.decode("");

        req.state = StringDecoder.decode("");

        // The boolean returned by sendReq is not checked here. Success or failure is only reported
        // when WeChat answers.
        api.sendReq(req);

        // A static field passes tempFrom to the WeChat entry activity so its response can be
        // routed back. A second login started before the first answers overwrites it.
        WXEntryActivity.tempFrom = tempFrom;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Handles a type 5 (pay) response only while a pay callback is pending. Every other response,
     * including a pay response with nothing pending, goes to the callback the selector picks for
     * tempFrom.
     */
    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {


        // type 5 is a pay response
        if (resp.getType() == 5 && mIWXPayCallback != null) {

            String s = StringDecoder.decode("");
            int code = 3;

            // Maps OpenSDK error codes to pay codes: 0 (ok) gives 0, -2 (user cancel) gives 1, -1
            // (common error) gives 2, and anything else gives 3. For example, errCode -3 gives
            // code 3, with resp.errStr as the message, or a default text when errStr is null or
            // empty.
            switch (resp.errCode) {
                case 0:
                    code = 0;
                    break;
                case -2:
                    code = 1;
                    s = StringDecoder.decode("");
                    break;
                case -1:
                    code = 2;
                    s =  StringDecoder.decode("");
                    break;
                default:
                    s = resp.errStr;
                    if (s == null || "".equals(s)) {
                        s = StringDecoder.decode("");
                    }
            }

            if (code == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(code, s);
            }

            // Clearing the field makes sure a repeated response cannot fire the same callback
            // twice.
            mIWXPayCallback = null;


            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        mSelector.select(tempFrom).onResp(resp);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null result is replaced by a -1 failure, so the chosen callback always receives a non-null
     * WxLoginResult.
     */
    @Override
    public void notifyResult(int tempFrom, WxLoginResult result) {
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }


        mSelector.select(tempFrom).onWxLoginAuthorizeResult(result);


        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * payParams must be JSON that parses to an AppWXPayBean, because its fields are read later
     * without a null check. Failures report code 2 for "not installed or too old" and code 3 for
     * "send failed".
     */
    @Override
    public void pay(Context context, String payParams, IWXPayCallBack iWXPayCallBack) {
        AppWXPayBean appWXPayBean = JSON.parseObject(payParams, AppWXPayBean.class);
        // When WeChat is missing, the callback is told at once and is never stored, so
        // notifyOnResp will not see it.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            iWXPayCallBack.payFail(2, StringDecoder.decode(""));


            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }

        // Unlike login, this uses the app id carried in the payment payload and turns signature
        // checking off.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // The request is sent only if the installed WeChat reports a supported API level at or
        // above this threshold. A lower level gives payFail(2).
        if (api.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq so that a response arriving through
            // notifyOnResp can find it.
            this.mIWXPayCallback = iWXPayCallBack;

            PayReq payReq = new PayReq();
            payReq.appId = appWXPayBean.appid;
            payReq.partnerId = appWXPayBean.partnerId;
            payReq.prepayId = appWXPayBean.prepayId;
            payReq.packageValue = appWXPayBean.replacePackage;
            payReq.nonceStr = appWXPayBean.nonceStr;
            payReq.timeStamp = appWXPayBean.timestamp;
            payReq.sign = appWXPayBean.sign;

            // If WeChat refuses the request, no response will come, so the stored callback is
            // failed with code 3 and cleared here.
            if (!api.sendReq(payReq)) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iWXPayCallBack.payFail(2, StringDecoder.decode(""));
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // This replaces any earlier web callback. Passing null makes the proxy drop results.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }



    }

    /**
     * Builds a success result (code 0, hasBindBefore true) from the cached bound account, copying
     * avatar, nickname, sex, token and ids. It is then delivered through notifyResult like any
     * other login result.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult userInfo) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo info = new WxLoginResult.UserInfo();
        info.setSex(userInfo.getSex());
        info.setIconUrl(userInfo.getHeadImgUrl());
        info.setNickName(userInfo.getWeixinName());
        wxLoginResult.setUserInfo(info);
        wxLoginResult.setAccessToken(userInfo.getAccessToken());
        wxLoginResult.setUnionId(userInfo.getWeixinUnionId());
        wxLoginResult.setOpenId(userInfo.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");

        notifyResult(tempFrom, wxLoginResult);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
