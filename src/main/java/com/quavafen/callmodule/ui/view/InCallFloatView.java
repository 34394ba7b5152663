package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callmodule.R;

/**
 * 通话界面退到后台时显示的悬浮窗：显示通话时长，点击回到通话界面
 */
public class InCallFloatView extends FrameLayout {
    private final TextView timeView;

    public InCallFloatView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_incall_float, this);
        timeView = findViewById(R.id.tv_call_time);
    }

    public void updateTime(String time) {
        timeView.setText(time);
    }
}
