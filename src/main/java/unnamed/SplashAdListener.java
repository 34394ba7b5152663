package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏展示回调
 */
class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final KsSplashAd loader;

    SplashAdListener(KsSplashAd loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        if (loader.adListener != null) {
            loader.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdShowStart() {
        if (loader.adListener != null) {
            loader.adListener.onAdShowed();
        }
    }

    @Override
    public void onAdShowEnd() {
        if (loader.adListener != null) {
            loader.adListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (loader.adListener != null) {
            loader.adListener.onAdShowFailed();
        }
    }

    @Override
    public void onSkippedAd() {
        if (loader.adListener != null) {
            loader.adListener.onAdClosed();
        }
    }
}
