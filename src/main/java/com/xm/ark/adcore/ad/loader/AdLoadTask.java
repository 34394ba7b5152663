package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class AdLoadTask implements Runnable {

    public final AbstractAdLoadChain host;

    public AdLoadTask(AbstractAdLoadChain host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.loading = true;
        host.loaded = false;
        String positionId = host.positionId;
        AdLoader adLoader = host.cachePool.getCache(positionId, host.sceneAdId, com.xm.ark.adcore.ad.loader.cache.ICacheOperate.CacheType.typeWaterfall);
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getPositionId();
            host.setCurrentLoader(adLoader);
            host.loaded = true;
            host.notifyCacheLoaded(adLoader);
            StringDecoder.decode("");
            host.startWorker();
        } else {
            StringDecoder.decode("");
            if (host.showLoader == null) {
                // walk the stratify groups and take the best loaded, not yet shown loader
                for (AdLoaderStratifyGroup adloaderstratifygroup = host.cachePool.getAdLoaderStratifyGroup();
                     adloaderstratifygroup != null; adloaderstratifygroup = adloaderstratifygroup.parentGroup) {
                    if (adloaderstratifygroup.loaderList.size() <= 0) {
                        continue;
                    }
                    List<AdLoader> list = adloaderstratifygroup.loaderList;
                    AdLoader adloader1 = null;
                    if (list != null && list.size() != 0) {
                        for (AdLoader adloader : list) {
                            if (!adloader.isHasTransferShow() && adloader.loadSucceed && (adloader1 == null || adloader1.getEcpm() < adloader.getEcpm() || adloader1.getEcpm() == adloader.getEcpm() && (adloader1.getPriorityS() < adloader.getPriorityS() || adloader1.getPriorityS() == adloader.getPriorityS() && adloader1.getWeightL() < adloader.getWeightL())))
                                adloader1 = adloader;
                        }
                    }
                    if (adloader1 != null) {
                        StringDecoder.decode("");
                        adloader1.getPositionId();
                        host.setCurrentLoader(adloader1);
                        host.loaded = true;
                        host.candidates.clear();
                        host.notifyCacheLoaded(adloader1);
                        break;
                    }
                }
                StringDecoder.decode("");
                host.startWorker();
            }
            host.notifyLoadFinished();
        }
    }
}
