package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：开屏结束后把开屏视图缩到屏幕角落继续展示
 */
public class SplashClickEyeManager {

    private static final float CLICK_EYE_SCALE = 0.3f;
    private static final int ANIMATION_DURATION = 300;

    private static volatile SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean supportSplashClickEye;
    private boolean clickEyeShown;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    public boolean isClickEyeShown() {
        return clickEyeShown;
    }

    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        supportSplashClickEye = false;
        clickEyeShown = false;
    }

    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        if (!supportSplashClickEye || splashView == null || !(decorView instanceof ViewGroup)) {
            return;
        }
        ViewGroup decor = (ViewGroup) decorView;
        splashView.setPivotX(splashView.getWidth());
        splashView.setPivotY(splashView.getHeight());
        if (callback != null) {
            callback.animationStart(ANIMATION_DURATION);
        }
        splashView.animate()
                .scaleX(CLICK_EYE_SCALE)
                .scaleY(CLICK_EYE_SCALE)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    if (splashView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                    decor.addView(splashView);
                    clickEyeShown = true;
                    if (callback != null) {
                        callback.animationEnd();
                    }
                });
    }

    public interface AnimationCallback {
        void animationStart(int duration);

        void animationEnd();
    }
}
