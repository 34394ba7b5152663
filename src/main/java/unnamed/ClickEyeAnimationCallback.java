package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;

/**
 * 点睛动画结束后收起开屏容器
 */
public class ClickEyeAnimationCallback implements SplashClickEyeManager.AnimationCallback {

    private final CsjSplashAdWorker.SplashClickEyeHandler handler;

    public ClickEyeAnimationCallback(CsjSplashAdWorker.SplashClickEyeHandler handler, CSJSplashAd splashAd) {
        this.handler = handler;
    }

    @Override
    public void animationStart(int duration) {
    }

    @Override
    public void animationEnd() {
        if (handler.container != null) {
            handler.container.setVisibility(View.GONE);
        }
    }
}
