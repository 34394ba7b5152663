package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the finger has faded out, moves the Vivo guide to its next step.
 */
final class VivoFingerAnimatorListener extends AnimatorListenerAdapter {
    final PermissionVivoGuideActivity activity;

    VivoFingerAnimatorListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.advanceStep();
    }
}
