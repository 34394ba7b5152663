package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏加载回调
 */
class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    final KsSplashAd loader;

    SplashLoadListener(KsSplashAd loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.loadNext();
        loader.loadFailStat(ErrorMessages.format("", ErrorMessages.codeToString(code), msg));
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        if (ad == null) {
            loader.loadNext();
            loader.loadFailStat("");
            return;
        }
        loader.splashAd = ad;
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
    }
}
