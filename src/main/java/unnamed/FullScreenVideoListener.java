package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 快手全屏视频加载回调
 */
class FullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenVideoAdapter loader;

    FullScreenVideoListener(KsFullScreenVideoAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.loadNext();
        loader.loadFailStat(ErrorMessages.format("", ErrorMessages.codeToString(code), msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            loader.loadNext();
            loader.loadFailStat("");
            return;
        }
        loader.fullScreenVideoAd = ads.get(0);
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
    }
}
