/*
 * PermissionCallback that makes a LottieAnimationView visible, loads its image folder and
 * animation from decoded strings, and plays it. A LottieHideOnEndListener is attached first, so
 * the view is cancelled and hidden once the animation ends.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import com.quavafen.callshow.StringDecoder;
import unnamed.PermissionCallback;

/**
 * 显示并启动 Lottie 动画, 结束后隐藏.
 */
public final class HosAutoStartLottieConsumer implements PermissionCallback {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object value) {
        HosAutoStartGuideActivity guideActivity = this.activity;
        LottieAnimationView view = (LottieAnimationView) value;
        // A binder built with a null activity fails here with NullPointerException, before the
        // view is touched.
        Objects.requireNonNull(guideActivity);
        view.setVisibility(View.VISIBLE);
        view.setImageAssetsFolder(StringDecoder.decode(""));
        view.setAnimation(StringDecoder.decode(""));
        view.addAnimatorListener(new LottieHideOnEndListener(guideActivity, view));
        view.playAnimation();
    }

    public HosAutoStartLottieConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }


}
