/*
 * Single-method callback that receives a PrejudgeNatureBean once a prejudgement finishes.
 */
package com.xm.ark.deviceActivate;

public interface PrejudgeResultListener {
    /**
     * 返回预判结果
     */
    void onPrejudgeResult(PrejudgeNatureBean bean);
}
