package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝模块服务：授权登录、支付与签约
 */
public interface IAliSdkService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, boolean alipayTitle, IAliCallback callback);

    void subscribe(Context context, String origin);

    void pay(Activity activity, String orderInfo, IAliPayCallBack callBack);
}
