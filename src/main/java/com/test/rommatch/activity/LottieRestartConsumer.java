/*
 * Stateless PermissionCallback shared through INSTANCE. It stops a LottieAnimationView's animation
 * and detaches every animator listener from it, leaving its visibility unchanged.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.PermissionCallback;

public final class LottieRestartConsumer implements PermissionCallback {

    @Override
    public final void accept(Object value) {
        LottieAnimationView view = (LottieAnimationView) value;
        int flag = PermissionGuideActivity.FLAG_NONE;
        view.cancelAnimation();
        view.removeAllAnimatorListeners();
    }

    private LottieRestartConsumer() {
    }

    public static final LottieRestartConsumer INSTANCE = new LottieRestartConsumer();

}
