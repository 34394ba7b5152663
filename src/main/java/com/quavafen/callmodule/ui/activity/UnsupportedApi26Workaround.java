package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.PermissionCallback;

/**
 * 一秒后再次执行计时任务
 */
class UnsupportedApi26Workaround implements PermissionCallback<Handler> {

    final Runnable mTimeCount;

    UnsupportedApi26Workaround(Runnable timeCount) {
        mTimeCount = timeCount;
    }

    @Override
    public void accept(Handler handler) {
        handler.postDelayed(mTimeCount, 1000L);
    }
}
