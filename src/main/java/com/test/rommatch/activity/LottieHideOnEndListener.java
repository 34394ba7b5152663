/*
 * Animator listener that keeps only the Lottie view. When the animation ends, it cancels the
 * animation and sets the view to GONE, so the view no longer takes layout space.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LottieHideOnEndListener extends AnimatorListenerAdapter {

    final LottieAnimationView lottieView;

    LottieHideOnEndListener(HosAutoStartGuideActivity hosAutoStartGuideActivity,
                            LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
    }
}
