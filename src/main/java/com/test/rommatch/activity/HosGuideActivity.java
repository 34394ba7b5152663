package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.HandlerWrapper;

/**
 * HarmonyOS permission guide: tells which entry of the system settings to turn on; a tap closes it.
 */
public class HosGuideActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    private static final String EXTRA_TYPE = "type";

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        HandlerWrapper.of((TextView) findViewById(R.id.tips_tv1)).ifPresent(new HosAutoStartTextBinder(appName));
        HandlerWrapper.of((ViewGroup) findViewById(R.id.root)).ifPresent(new HosGuideClickBinder(this));
    }
}
