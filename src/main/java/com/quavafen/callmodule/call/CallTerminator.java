package com.quavafen.callmodule.call;

import android.content.Context;

/**
 * 挂断来电/停止呼叫
 */
public interface CallTerminator {
    /**
     * 挂断来电/停止呼叫
     *
     * @param context 上下文
     * @return 是否挂断成功
     */
    boolean endCall(Context context);
}
