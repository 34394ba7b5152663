package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.HandlerWrapper;

/**
 * HarmonyOS auto-start guide: the tip, the app's icon and the animation of the settings switch; a tap closes it.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    private static final String EXTRA_TYPE = "type";

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_auto_start_guide);
        HandlerWrapper.of((TextView) findViewById(R.id.tips_tv1)).ifPresent(new HosAutoStartHtmlBinder(this));
        HandlerWrapper.of((ImageView) findViewById(R.id.iv_app_icon))
                .ifPresent(new HosAutoStartIconBinder(AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName())));
        HandlerWrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(new HosAutoStartLottieConsumer(this));
        findViewById(R.id.root).setOnClickListener(new HosAutoStartFinishClickListener(this));
    }
}
