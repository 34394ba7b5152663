/*
 * Runnable that, when run, links its two ObjectAnimators to start together in the animatorSet of
 * the guide reached four outer levels above the StepEndListener.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

import com.test.rommatch.activity.SwitchGuideHelper.FirstStep.SecondStep.ThirdStep.StepEndListener;

/**
 * 将两个动画加入同一组.
 */
public final class PlayAnimatorsRunnable implements Runnable {
    public final StepEndListener holder;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;

    @Override
    public final void run() {
        StepEndListener listener = this.holder;
        ObjectAnimator first = this.firstAnimator;
        ObjectAnimator second = this.secondAnimator;
        // This only adds the pair to the set's play graph. Nothing plays until that animatorSet is
        // started, and running this again adds the same pair again.
        listener.outer.outer.outer.outer.guide.animatorSet.play(first).with(second);
    }

    public PlayAnimatorsRunnable(StepEndListener holder, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.holder = holder;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }

}
