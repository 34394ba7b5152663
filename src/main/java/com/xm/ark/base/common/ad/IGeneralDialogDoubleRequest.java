package com.xm.ark.base.common.ad;

/**
 * 宿主提供的中奖弹窗翻倍请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
