package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.dialog.BaseDialog;
import com.test.rommatch.R;

/**
 * Asks the user to go on turning the permissions on: "open" or "give up".
 */
public class PermissionRetainDialog extends BaseDialog {
    private Runnable onOpen;

    /** Shows the dialog; "open" runs onOpen. */
    public static void show(FragmentActivity activity, Runnable onOpen) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.onOpen = onOpen;
        dialog.show(PermissionRetainDialog.class.getSimpleName());
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View contentView) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.giveup);
        setOnClickListener(R.id.open);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.open && onOpen != null) {
            onOpen.run();
        }
        dismiss();
    }
}
