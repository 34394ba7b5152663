package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CallKeyItemView extends LinearLayout {


    public CallKeyItemView(Context context) {
        super(context);

    }



    private OnPressedListener pressedListener;

    public void setOnPressedListener(OnPressedListener listener) {
        pressedListener = listener;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


        }

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressedListener != null) {
            pressedListener.onPressed(this, pressed);
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public interface OnPressedListener {
        void onPressed(View view, boolean pressed);
    }


    public CallKeyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
