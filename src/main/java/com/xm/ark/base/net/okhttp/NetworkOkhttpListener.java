package com.xm.ark.base.net.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp 请求事件监听：开启日志时记录每个请求的耗时与失败
 */
public class NetworkOkhttpListener extends EventListener {

    private static final EventListener.Factory FACTORY = call -> new NetworkOkhttpListener();

    private long mCallStartTime;

    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(@NonNull Call call) {
        mCallStartTime = System.currentTimeMillis();
    }

    @Override
    public void callEnd(@NonNull Call call) {
        if (LogUtils.isLogEnable()) {
            Log.i(NetworkOkhttpListener.class.getSimpleName(), call.request().url() + " " + (System.currentTimeMillis() - mCallStartTime) + "ms");
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        if (LogUtils.isLogEnable()) {
            Log.e(NetworkOkhttpListener.class.getSimpleName(), call.request().url() + " " + ioe.getMessage());
        }
    }
}
