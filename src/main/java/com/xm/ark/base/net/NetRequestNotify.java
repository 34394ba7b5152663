/*
 * Delivers the outcome of a request to an ICommonRequestListener. It hands the callback to
 * ThreadUtils.runInUIThread, the same helper NetErrorHandler uses when it is not on the main
 * looper thread.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    /**
     * 错误
     * @param requestListener 回调
     * @param msg 错误信息
     */
    public static void error(final ICommonRequestListener requestListener,final String msg) {
        // A null listener means nobody is waiting for the result, so nothing is scheduled.
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Runs after the posting method has returned, so the listener must cope with
                    // being called later than the code that triggered it.
                    requestListener.onFail(msg);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 成功
     *
     * @param listener 回调
     * @param data 数据
     */
    public static <T> void success(final ICommonRequestListener<T> listener, final T data) {
        // Generic over the payload type, so data reaches onSuccess typed as the listener expects
        // without a cast.
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
