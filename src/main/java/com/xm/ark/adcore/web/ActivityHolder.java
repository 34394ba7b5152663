/*
 * Immutable holder that keeps one reference to a CommonWebViewActivity.
 */
package com.xm.ark.adcore.web;

public final class ActivityHolder {
    public final CommonWebViewActivity activity;

    public ActivityHolder(final CommonWebViewActivity activity) {
        this.activity = activity;
    }
}
