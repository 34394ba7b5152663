/*
 * Full-screen logout notice with a logging-out panel, a logged-out panel and a confirm page for
 * cancelling. onCreate picks logging-out or logged-out from a flag in shared preferences and fills
 * that panel's text with a stored timestamp; the InfoClear style swaps in other wording. The
 * cancel button flips to the confirm page, whose OK hands off to LogoutConfirmListener and its
 * callbacks. start is the entry point and runs a configured pre-logout hook first.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

import unnamed.DateFormatter;

/**
 * 注销相关的Activity，一共三种状态   1、正在注销中 2、注销完成 3、注销取消确认页
 */
public class LogoutHintActivity extends BaseActivity {

    private View loggingOutView;//注销中的页面
    private View loggedOutView;//注销完成后的页面
    private View cancelConfirmView;//取消注销确认页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView tv_loggingOut = findViewById(R.id.tv_logouting_title);
        TextView tv_loggedOut = findViewById(R.id.tv_logouted_title);

        // Only the InfoClear style overrides these titles and the cancel description; other styles
        // keep the text from the layout.
        if (AdSdkManager.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            tv_loggingOut.setText(StringDecoder.decode(""));
            tv_loggedOut.setText(StringDecoder.decode(""));

            TextView tv_cancel_desc = findViewById(R.id.tv_cancel_desc);
            tv_cancel_desc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tv_cancel_desc);
        }

        TextViewUtils.setTextMedium(tv_loggingOut);
        TextViewUtils.setTextMedium(tv_loggedOut);
        TextViewUtils.setTextMedium(findViewById(R.id.tv_cancel_confirm_title));
        //   1、正在注销中
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            // Leaving from the logging-out panel does not cancel the logout; it resets the manager
            // and closes every activity.
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView btn_logouting_cancel = findViewById(R.id.btn_logouting_cancel);
        if (AdSdkManager.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            btn_logouting_cancel.setText(StringDecoder.decode(""));
        }

        btn_logouting_cancel.setOnClickListener(v -> {
            // The two panels swap in place, and INVISIBLE keeps the hidden panel's layout space.
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //   3、取消注销界面    
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            // Going back from the confirm page restores the logging-out panel without sending any
            // request.
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmListener(LogoutHintActivity.this));//设置取消注销监听，并且退出
        //  2、注销完成后显示的页面
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //读取SharePrefence信息，进行显示
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        // This flag picks the panel: true shows logging-out, and false, which is also the result
        // when the key is absent, shows logged-out. The same timestamp feeds both texts.
        boolean isLogouting = sp.getBoolean(StringDecoder.decode(""), false);
        long timestamp = sp.getLong(StringDecoder.decode(""));
        if (isLogouting) {
            loggingOutView.setVisibility(View.VISIBLE);
            // The text is a prefix, then the timestamp formatted with a decoded pattern, then two
            // style-dependent lines split by a newline.
            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(DateFormatter.format(timestamp, StringDecoder.decode("")));
            if (AdSdkManager.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            }
            TextView tv_loggingOut_desc = findViewById(R.id.tv_logouting_desc);
            tv_loggingOut_desc.setText(sb);

        } else {
            // Here only one style-dependent suffix follows the date, with no second line.
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(DateFormatter.format(timestamp, StringDecoder.decode("")));
            if (AdSdkManager.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
            }
            TextView tv_logouted_desc = findViewById(R.id.tv_logouted_desc);
            tv_logouted_desc.setText(sb);
        }
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        // Passes false to onAgreementResult, while the success path in LogoutResponseListener
        // passes true, and then finishes every activity of the app.
        DeviceActivateManager.getInstance().setHandled(false);
        DeviceActivateManager.getInstance().onAgreementResult(false);
        ActivityUtils.finishAllActivities();
    }

    /**
     * Turns ad personalization on; start calls this before the hook and before launching the
     * activity.
     */
    public static void prepareLogout() {
        AdSdkManager.setAdPersonalization(true);
    }

    public static void start(Context context) {
        // Everything below runs in one UI-thread task, so the hook finishes before the activity is
        // started.
        ThreadUtils.runInUIThread(() -> {
            prepareLogout();
            // The hook class comes from the scene params and a new instance is made on each call.
            // Any failure, such as a null class or a wrong type, is printed and the screen still
            // opens.
            try {
                ((IBeforeLogoutHint) AdSdkManager.getSceneParams().getBeforeLogoutHint().newInstance()).run();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

            Intent intent = new Intent(context, LogoutHintActivity.class);
            // Needed because context may be an application context, which cannot start an activity
            // without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * Back is swallowed, so the user can leave only through the panel buttons.
     */
    @Override
    public void onBackPressed() {
        //禁止返回按钮
    }
}
