package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 加载完成后隐藏 {@link CommonWebViewActivity} 的进度条
 */
class HideProgressRunnable implements Runnable {

    final CommonWebViewActivity activity;

    HideProgressRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
    }
}
