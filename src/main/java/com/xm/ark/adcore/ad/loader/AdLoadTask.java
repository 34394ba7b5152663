/*
 * Runs one cache lookup for an ad load chain. It asks the chain's worker for a waterfall cache
 * entry. On a miss with no fallback loader set, it walks the worker's stratify groups upward and
 * picks the best loaded, unshown loader. A hit goes to the head of the chain and is announced
 * before the worker starts.
 */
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
        // Reset first, so cacheHit ends true only if this run found a loader.
        host.loadFinished = true;
        host.cacheHit = false;
        String positionId = host.cacheKey;
        AdLoader adLoader = host.worker.getCache(positionId, host.adSpaceName, com.xm.ark.adcore.ad.loader.cache.ICacheOperate.CacheType.typeWaterfall);
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getPositionId();
            host.insertLoaderAtHead(adLoader);
            host.cacheHit = true;
            host.notifyCacheLoaded(adLoader);
            StringDecoder.decode("");
            // A cache hit returns here without calling notifyLoadFinished, which is only reached
            // on the miss path.
            host.startWorker();
        } else {
            StringDecoder.decode("");
            if (host.fallbackLoader == null) {
                // walk the stratify groups and take the best loaded, not yet shown loader
                for (AdLoaderStratifyGroup adloaderstratifygroup = host.worker.getAdLoaderStratifyGroup();
                     adloaderstratifygroup != null; adloaderstratifygroup = adloaderstratifygroup.parentGroup) {
                    if (adloaderstratifygroup.loaderList.size() <= 0) {
                        continue;
                    }
                    List<AdLoader> list = adloaderstratifygroup.loaderList;
                    AdLoader adloader1 = null;
                    if (list != null && list.size() != 0) {
                        for (AdLoader adloader : list) {
                            // Keeps the candidate with the highest ecpm, with ties broken by
                            // higher priorityS and then higher weightL; for example, two loaders
                            // at ecpm 5 with priorityS 1 and 2 give the second.
                            if (!adloader.isHasTransferShow() && adloader.loadSucceed && (adloader1 == null || adloader1.getEcpm() < adloader.getEcpm() || adloader1.getEcpm() == adloader.getEcpm() && (adloader1.getPriorityS() < adloader.getPriorityS() || adloader1.getPriorityS() == adloader.getPriorityS() && adloader1.getWeightL() < adloader.getWeightL())))
                                adloader1 = adloader;
                        }
                    }
                    if (adloader1 != null) {
                        StringDecoder.decode("");
                        adloader1.getPositionId();
                        host.insertLoaderAtHead(adloader1);
                        host.cacheHit = true;
                        host.loaderList.clear();
                        host.notifyCacheLoaded(adloader1);
                        // Stops at the first group that yields a candidate, so nearer groups win
                        // over their parents.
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
