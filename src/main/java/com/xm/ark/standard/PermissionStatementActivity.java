/*
 * Shows the permission statement as a full-width strip at the top of the screen while the system
 * permission dialog is active. The launcher starts it with the message as an extra. It finishes on
 * a touch outside its window or when a PermissionEvent arrives on the event bus, which
 * PermissionStatementLauncher.cancelPending posts.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    /**
     * This is the extra key the message is read from. It is decoded once when the class loads.
     */
    public static final String EXTRA_TEXT;

    static {
        StringDecoder.decode("");
        EXTRA_TEXT = StringDecoder.decode("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击窗口外部时关闭当前页
        if (ev.getAction() == 4) {
            // 4 is MotionEvent.ACTION_OUTSIDE, which the WATCH_OUTSIDE_TOUCH flag from onCreate
            // makes the window receive.
            finish();
        }
        boolean ret = super.dispatchTouchEvent(ev);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE and NOT_TOUCH_MODAL let touches reach the windows beneath, so the
        // permission dialog under this strip stays usable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The window is pinned to the top, spans the full width and is only as tall as its text.
        wl.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);

        setContentView(R.layout.sceneadsdk_permission_statement);
        String message = getIntent().getStringExtra(EXTRA_TEXT);
        if (!TextUtils.isEmpty(message)) {
            TextView text = findViewById(R.id.text);
            text.setText(message);
        }

        // Registration lasts from here until onDestroy, so a PermissionEvent posted before
        // creation or after destruction does not reach this page.
        EventBusUtil.register(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent e) {
        // Every PermissionEvent closes the page, and the event carries no data.
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * An empty marker event, and its type alone selects onPermissionEvent as the receiver.
     */
    public static class PermissionEvent extends BaseEvent {
    }
}
