/*
 * Runnable that reaches the guide four outer levels above a StepEndListener and resets its
 * controls. radioButton becomes checked, scrollView, scrollAnimator and fingerAnimatorSet become
 * unchecked, and switchButton is hidden.
 */
package com.test.rommatch.activity;

import com.test.rommatch.activity.SwitchGuideHelper.FirstStep.SecondStep.ThirdStep.StepEndListener;

/**
 * 重置开关状态并隐藏视图.
 */
public final class PermissionVivoResetRunnable implements Runnable {
    public final StepEndListener holder;

    @Override
    public final void run() {
        this.holder.outer.outer.outer.outer.guide.radioButton.setChecked(true);
        this.holder.outer.outer.outer.outer.guide.scrollView.setChecked(false);
        this.holder.outer.outer.outer.outer.guide.scrollAnimator.setChecked(false);
        this.holder.outer.outer.outer.outer.guide.fingerAnimatorSet.setChecked(false);
        // 8 is View.GONE, so the switch also stops taking layout space.
        this.holder.outer.outer.outer.outer.guide.switchButton.setVisibility(8);
    }

    public PermissionVivoResetRunnable(StepEndListener holder) {
        this.holder = holder;
    }

}
