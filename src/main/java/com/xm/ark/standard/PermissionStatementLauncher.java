/*
 * Delays opening the permission statement page by 500 ms on the main thread, so a permission
 * result that arrives quickly can cancel it first. Only one launch is pending at a time: schedule
 * cancels any earlier one, and cancelPending also closes a page already shown.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;

import org.greenrobot.eventbus.EventBus;

public class PermissionStatementLauncher {
    /**
     * This is read when the message fires, not when it is queued.
     */
    private String schedulingMessage;
    private Handler handler = new LaunchHandler(Looper.getMainLooper());

    public void cancelPending() {
        handler.removeMessages(1);
        // 通知权限说明页关闭
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }
    }

    public void schedule(String message) {
        // For example, with schedule("A") at 0 ms and schedule("B") at 200 ms, launch A is removed
        // and only B opens, at 700 ms.
        cancelPending();
        schedulingMessage = message;
        Message msg = handler.obtainMessage(1);
        // 延迟 500ms 打开权限说明页
        handler.sendMessageDelayed(msg, 500);
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Context ctx = AdSdkManager.getApplication();
                Intent intent = new Intent();
                // The activity is started from the application context rather than an activity,
                // which requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(ctx, PermissionStatementActivity.class);
                intent.putExtra(StringDecoder.decode(""), schedulingMessage);
                ctx.startActivity(intent);
            }
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
