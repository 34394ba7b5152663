/*
 * PermissionCallback that takes a ViewGroup and sets a HosGuideFinishClickListener on it. A click
 * anywhere on that group then finishes the HosGuideActivity held here.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import java.util.Objects;

import unnamed.PermissionCallback;

/**
 * 设置完成监听.
 */
public final class HosGuideClickBinder implements PermissionCallback {
    public final HosGuideActivity activity;

    @Override
    public final void accept(Object value) {
        HosGuideActivity guideActivity = this.activity;
        ViewGroup group = (ViewGroup) value;
        // A null activity fails here, when the listener is bound, rather than later when the group
        // is clicked.
        Objects.requireNonNull(guideActivity);
        group.setOnClickListener(new HosGuideFinishClickListener(guideActivity));
    }

    public HosGuideClickBinder(HosGuideActivity activity) {
        this.activity = activity;
    }

}
