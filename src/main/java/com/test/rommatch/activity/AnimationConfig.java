package com.test.rommatch.activity;

import android.view.View;
import android.view.ViewGroup;

import unnamed.PermissionCallback;

/**
 * Shows the guide's toast container.
 */
public final class AnimationConfig implements PermissionCallback<ViewGroup> {
    public static final AnimationConfig INSTANCE = new AnimationConfig();

    private AnimationConfig() {
    }

    @Override
    public final void accept(ViewGroup value) {
        value.setVisibility(View.VISIBLE);
    }
}
