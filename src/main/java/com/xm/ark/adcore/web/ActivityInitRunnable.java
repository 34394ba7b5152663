/*
 * Runnable that, when run, passes its activity to CommonWebViewActivity.cancelFileChooser and does
 * nothing else; the activity is its only state.
 */
package com.xm.ark.adcore.web;

/**
 * Runs the file callback cleanup of {@link CommonWebViewActivity}.
 */
class ActivityInitRunnable implements Runnable {

    final CommonWebViewActivity activity;

    ActivityInitRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.cancelFileChooser(activity);
        for (int i = 0; i < 10; i++) {
        }
    }
}
