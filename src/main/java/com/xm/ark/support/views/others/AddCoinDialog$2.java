package com.xm.ark.support.views.others;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

class AddCoinDialog$2 extends AdEventListener {
    final AddCoinDialog dialog;

    AddCoinDialog$2(AddCoinDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onAdFailed(final String s) {
        ThreadUtils.runInUIThreadDelayed(new FinishDialogTask(this), 3000L);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded() {
        dialog.adLoaded = true;
        if (dialog.adWorker != null) {
            dialog.adWorker.show(dialog);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        dialog.finish();
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdClosed() {
        dialog.finish();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
