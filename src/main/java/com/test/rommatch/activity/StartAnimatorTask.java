package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Starts the next step of a guide animation, with the listener that chains the step after it.
 */
public final class StartAnimatorTask implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        animator.removeAllListeners();
        animator.addListener(listener);
        animator.start();
    }

    public StartAnimatorTask(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}
