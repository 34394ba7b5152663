/*
 * A non-cancellable dialog that shows a result text and closes from either of its two buttons.
 * showMessage stores the text before calling show(), so onCreate can size the window, wire both
 * buttons and copy the text into the result view.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Read only in onCreate, which a Dialog runs on its first show, so a second showMessage on the
     * same instance stores new text but leaves the view unchanged.
     */
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
        // Because super is not called, the back key leaves the dialog open, and
        // setCancelable(false) in onCreate covers the other cancel paths.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = PxUtils.dip2px(305);
        // 0.8 darkens the content behind the dialog to 80 percent.
        params.dimAmount = 0.8f;
        window.setAttributes(params);

        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // This is null when plain show() is used, and the layout's own text then stays.
        if (message != null) {
            TextView text = findViewById(R.id.result);
            text.setText(message);
        }
        setCancelable(false);
        for (int i = 0; i < 10; i++) {
        }
    }

    public void showMessage(String message) {
        this.message = message;

        show();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons only dismiss, and the click is reported to the tracking helper afterwards
        // for any view.
        if (v.getId() == R.id.ok_btn) {
            dismiss();

        } else if (v.getId() == R.id.close_btn) {
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
