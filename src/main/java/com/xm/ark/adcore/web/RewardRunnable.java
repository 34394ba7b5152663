/*
 * Runnable that, when run, asks the web interface's current container to show the reward view for
 * the excitation bean given at construction; if no container is attached, nothing is shown.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * Asks the container to show the reward view.
 */
public final class RewardRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean excitationBean;

    public RewardRunnable(SceneSdkBaseWebInterface webInterface,
                          AdModuleExcitationBean excitationBean) {
        this.webInterface = webInterface;
        this.excitationBean = excitationBean;
    }

    @Override
    public final void run() {
        // The container is looked up at run time, so one that is gone by then comes back null and
        // is skipped.
        IBaseWebViewContainer container = webInterface.getContainer();
        if (null != container) {
            container.showRewardView(excitationBean);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
