package com.quavafen.callmodule.ui.activity;

import android.os.Build;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

/**
 * 选中 SIM 卡账户后，用它拨出当前通话
 */
@RequiresApi(api = Build.VERSION_CODES.M)
class PhoneSelectClickListener implements PhoneSelectAdapter.OnItemClickListener {

    final List<PhoneAccountHandle> mAccountHandles;
    final BottomSheetDialog mDialog;

    PhoneSelectClickListener(List<PhoneAccountHandle> accountHandles, BottomSheetDialog dialog) {
        mAccountHandles = accountHandles;
        mDialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        Call call = CallManager.getInstance().getActiveCall();
        if (call != null) {
            call.phoneAccountSelected(mAccountHandles.get(position), false);
        }
        mDialog.dismiss();
    }
}
