/*
 * Callback through which DeviceActivateManager reports its block decision and the user's
 * acceptance of the agreement.
 */
package com.xm.ark.deviceActivate.operation;

public interface ActivateCallback {

    /**
     * 用户同意协议后回调
     */
    void onAgreementAccepted();

    /**
     * 回调是否需要拦截
     */
    void onResult(boolean isNeedBlock);
}
