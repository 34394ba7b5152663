/*
 * A Runnable that finishes the AddCoinDialog held by the given listener; onAdFailed schedules it
 * three seconds later on the UI thread.
 */
package com.xm.ark.support.views.others;

import android.os.Build;

public final class FinishDialogTask implements Runnable {
    public final AddCoinDialog.DialogAdListener adListener;

    public FinishDialogTask(final AddCoinDialog.DialogAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        adListener.dialog.finish();
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
