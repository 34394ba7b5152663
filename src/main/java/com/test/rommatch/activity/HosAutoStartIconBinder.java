/*
 * PermissionCallback that puts the drawable given at construction into the received ImageView and
 * shows it. The value passed to accept must be an ImageView or the cast fails.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.PermissionCallback;

/**
 * 开启自动启动icon.
 */
public final class HosAutoStartIconBinder implements PermissionCallback {
    public final Drawable drawable;

    @Override
    public final void accept(Object value) {
        Drawable icon = this.drawable;
        ImageView view = (ImageView) value;
        int initialValue = HosAutoStartGuideActivity.INITIAL_VALUE;
        view.setImageDrawable(icon);
        view.setVisibility(View.VISIBLE);
    }

    public HosAutoStartIconBinder(Drawable drawable) {
        this.drawable = drawable;
    }

}
