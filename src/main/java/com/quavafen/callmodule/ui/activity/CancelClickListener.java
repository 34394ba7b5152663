package com.quavafen.callmodule.ui.activity;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;

/**
 * 取消选择 SIM 卡：挂断待拨出的通话并关闭通话界面
 */
class CancelClickListener implements View.OnClickListener {

    final Activity mActivity;
    final BottomSheetDialog mDialog;

    CancelClickListener(Activity activity, BottomSheetDialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
        CallManager.getInstance().endCall();
        mActivity.finish();
    }
}
