/*
 * Runs on completion of a load. It takes the loader the owner group hands out, writes that
 * loader's source type, priority, weight, position id and the worker's cache-mode flag to the
 * worker's debug log, then calls the group's listener. The debug lines need both a worker and a
 * loader. The listener call depends only on the listener being set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 回调任务
 */
public final class LoadedCallbackTask implements Runnable {
    public final AdStratifyGroup owner;

    public LoadedCallbackTask(AdStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdStratifyGroup owner = this.owner;
        // AdStratifyGroup is assigned to AdLoaderStratifyGroup with no cast, so it must be a
        // subtype of it.
        AdLoaderStratifyGroup loaderGroup = owner;
        AdLoader winner = loaderGroup.obtainLoader();
        if (null != loaderGroup.worker && null != winner) {
            loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + winner.getSource().getSourceType());
            loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + winner.getPriorityS());
            loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + winner.getWeightL());
            loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + loaderGroup.worker.isCacheMode());
            loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + winner.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener listener = loaderGroup.listener;
        // onAdLoaded fires even when obtainLoader returned null. A null listener silently skips
        // the callback.
        if (null != listener) {
            listener.onAdLoaded();
        }
    }
}
