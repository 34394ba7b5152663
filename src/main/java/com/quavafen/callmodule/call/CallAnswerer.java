package com.quavafen.callmodule.call;

import android.content.Context;

/**
 * 接听来电
 */
public interface CallAnswerer {
    /**
     * 接听电话
     *
     * @param context 上下文
     * @return 是否接听成功
     */
    boolean answerCall(Context context);
}
