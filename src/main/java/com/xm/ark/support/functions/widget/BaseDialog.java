/*
 * Base DialogFragment with a frameless, titleless style. A tap on the root container
 * R.id.fl_dialog_root dismisses the dialog when it is cancelable and outside taps are enabled.
 * setCornerBkgEnable makes the window background transparent. Each lifecycle override calls super
 * first and then forwards to an analytics helper.
 */
package com.xm.ark.support.functions.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * True by default; it is reset in onCreate.
     */
    private boolean cancelOnTouchOutside; //点击空白处是否取消对话框

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        // This assignment runs in onCreate, so a subclass must call setCancelOnTouchOutside after
        // super.onCreate, or its value is overwritten.
        cancelOnTouchOutside = true;
    }

    /**
     * 取消点击空白处
     */
    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Neither the dialog nor its window is null-checked, so call this only once the dialog exists.
     */
    protected void setCornerBkgEnable() {

        Dialog dialog = getDialog();

        Window window = dialog.getWindow();

        // Colour 0 is fully transparent, so rounded corners drawn by the layout show through.
        window.setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each subclass layout must contain fl_dialog_root; otherwise findViewById returns null
        // and the next line throws.
        ViewGroup contentLayout = view.findViewById(R.id.fl_dialog_root);
        contentLayout.setOnClickListener(v -> {
            // Both conditions must hold: isCancelable reflects setCancelable, and
            // cancelOnTouchOutside reflects setCancelOnTouchOutside.
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            // The click is tracked whether or not the dialog was dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
