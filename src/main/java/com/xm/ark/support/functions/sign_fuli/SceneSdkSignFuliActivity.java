package com.xm.ark.support.functions.sign_fuli;

import android.os.Bundle;
import android.view.View;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.R;

/**
 * 签到福利页
 */
public class SceneSdkSignFuliActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_sign_fuli);
        findViewById(R.id.sign_fuli_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_fuli_close) {
            finish();
        }
    }
}
