package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.support.R;

import java.util.Objects;

public final class DialogShowRunnable implements Runnable {

    public final GeneralWinningDialog2 dialog;

    public DialogShowRunnable(GeneralWinningDialog2 generalWinningDialog2) {
        this.dialog = generalWinningDialog2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(this.dialog.findViewById(R.id.sceneAdSd_more_btn));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
