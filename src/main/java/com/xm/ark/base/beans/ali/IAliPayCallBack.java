package com.xm.ark.base.beans.ali;

/**
 * 支付宝支付回调
 */
public interface IAliPayCallBack {

    void paySuccess();

    void payFail(int code, String msg);
}
