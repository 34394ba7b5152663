package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

public class IdleView extends FrameLayout implements View.OnClickListener {

    private View rootView;

    private View idleContainer;
    private ImageView closeButton;
    private TextView phoneNumberView;
    private TextView callTimeView;
    private ImageView callButton;
    private ImageView smsButton;

    private AdView adView;
    private OnUserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        final Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_idle, null);
        addView(view);


        rootView = findViewById(R.id.root_view);
        idleContainer = findViewById(R.id.idle_view);
        closeButton = findViewById(R.id.btn_close);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        callTimeView = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        idleContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.root_view || id == R.id.btn_close) {//关闭
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (id == R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (id == R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    public void setOnUserActionListener(OnUserActionListener l) {
        userActionListener = l;
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    public interface OnUserActionListener {
        void actionCall();

        void actionSms();

        void actionClose();

        void onAdClick();

    }


    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
