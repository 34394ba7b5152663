/*
 * Full-screen page for the stopped-operation state. It reads a title and a markup body from shared
 * preferences and shows the title in a text view and the body in a WebView. Its only way out is
 * the exit button, which closes every activity of the app. When the page is destroyed it clears
 * DeviceActivateManager's handled flag.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    private String content;
    private String title;

    // 暂停运营页面不响应返回键
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        // The shared listener instance finishes all activities, so pressing exit leaves the app
        // rather than going back to an earlier screen.
        findViewById(R.id.operation_exit_app).setOnClickListener(ExitClickListener.INSTANCE);

        // Each value comes from the preference file opened here; a key with no stored value gives
        // whatever SharePrefenceUtils returns for a missing string.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
        title = sp.getString(StringDecoder.decode(""));
        content = sp.getString(StringDecoder.decode(""));

        FakeBoldTextView titleView = findViewById(R.id.operation_title);
        titleView.setText(title);

        WebView contentView = (WebView) findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The body is loaded as inline data with no base URL and no history URL; the MIME type and
        // encoding are read just above.
        contentView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
        // The analytics helper gets exactly the same arguments as the real load, so it records the
        // same content.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(contentView, null, content, mimeType, encoding, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        // This clears the flag that showStopOperationPage set, so isHandled reports false once
        // this page is gone; it runs before super.onDestroy.
        DeviceActivateManager.getInstance().setHandled(false);
        super.onDestroy();

        for (int i = 0; i < 10; i++) {

        }
    }
}
