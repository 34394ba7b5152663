package unnamed;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 预加载广告的回调：加载成功时缓存加载器，请求结束后处理等待中的请求
 */
class PreloadAdListener extends AdEventListener {

    private final AdPreloadManager manager;

    private final AdWorker adWorker;

    private final String productKey;

    PreloadAdListener(AdPreloadManager manager, AdWorker adWorker, String productKey) {
        this.manager = manager;
        this.adWorker = adWorker;
        this.productKey = productKey;
    }

    @Override
    public void onAdLoaded() {
        AdLoader loader = adWorker.getSucceedLoader();
        if (loader != null) {
            manager.loaders.put(productKey, loader);
            manager.loadTimes.put(productKey, System.currentTimeMillis());
        }
        finishRequest();
    }

    @Override
    public void onAdFailed(String msg) {
        finishRequest();
    }

    private void finishRequest() {
        AdPreloadManager.removeActiveRequests(manager, productKey);
        manager.loadPending();
    }
}
