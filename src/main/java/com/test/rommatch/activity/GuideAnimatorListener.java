package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Chains the Huawei guide: once the finger has come in, it moves down over the switches one by one, turning
 * each on; then it leaves, the switches go off again and the whole animation repeats.
 */
final class GuideAnimatorListener extends AnimatorListenerAdapter {
    final PermissionHwGuideActivity guide;
    final ObjectAnimator toSwitch2;
    final ObjectAnimator toSwitch3;
    final ObjectAnimator toSwitch4;
    final ObjectAnimator pastSwitch4;
    final ObjectAnimator out;
    final ObjectAnimator inX;
    final ObjectAnimator inY;

    GuideAnimatorListener(PermissionHwGuideActivity guide, ObjectAnimator toSwitch2, ObjectAnimator toSwitch3,
                          ObjectAnimator toSwitch4, ObjectAnimator pastSwitch4, ObjectAnimator out,
                          ObjectAnimator inX, ObjectAnimator inY) {
        this.guide = guide;
        this.toSwitch2 = toSwitch2;
        this.toSwitch3 = toSwitch3;
        this.toSwitch4 = toSwitch4;
        this.pastSwitch4 = pastSwitch4;
        this.out = out;
        this.inX = inX;
        this.inY = inY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PermissionHwGuideActivity.startAnimatorDelayed(guide, toSwitch2, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                guide.switchBtn2.setChecked(true);
                PermissionHwGuideActivity.startAnimatorDelayed(guide, toSwitch3, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        guide.switchBtn3.setChecked(true);
                        PermissionHwGuideActivity.startAnimatorDelayed(guide, toSwitch4, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                guide.switchBtn4.setChecked(true);
                                PermissionHwGuideActivity.startAnimatorDelayed(guide, pastSwitch4, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        PermissionHwGuideActivity.startAnimatorDelayed(guide, out, new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                guide.switchBtn2.setChecked(false);
                                                guide.switchBtn3.setChecked(false);
                                                guide.switchBtn4.setChecked(false);
                                                if (!guide.isFinishing() && !guide.isDestroyed()) {
                                                    guide.animatorSet.start();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
