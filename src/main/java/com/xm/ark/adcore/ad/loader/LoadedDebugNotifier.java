/*
 * Runnable that, when run, writes debug lines about a loaded loader to the group's worker and then
 * calls onAdLoaded on the group's listener. The lines cover source type, worker type, weight,
 * cache mode and position id, each joined to a decoded label. They are written before the listener
 * is notified, so they precede anything the callback logs.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 分级广告加载组-debug-加载完成
 */
public final class LoadedDebugNotifier implements Runnable {

    public final AbstractAdLoadChain host;
    public final AdLoader loader;

    public LoadedDebugNotifier(AbstractAdLoadChain host, AdLoader loader) {
        this.host = host;
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup host = this.host;
        AdLoader loader = this.loader;

        AdWorker worker = host.worker;
        // Debug lines are written only when the group has a worker; the listener call below runs
        // either way.
        if (worker != null) {
            // loader.getSource() is dereferenced without a check, so the loader must have a source
            // whenever a worker is present.
            String sourceTp = StringDecoder.decode("") + loader.getSource().getSourceType();
            worker.appendDebugMessage(sourceTp);

            String workerType = StringDecoder.decode("") + host.workerType;
            host.worker.appendDebugMessage(workerType);

            String weightL = StringDecoder.decode("") + loader.getWeightL();
            host.worker.appendDebugMessage(weightL);

            String isCacheMode = StringDecoder.decode("") + host.worker.isCacheMode();
            host.worker.appendDebugMessage(isCacheMode);

            String positionId = StringDecoder.decode("") + loader.getPositionId();
            host.worker.appendDebugMessage(positionId);
        }
        StringDecoder.decode("");
        if (host.listener != null) {
            host.listener.onAdLoaded();
        }
    }

}
