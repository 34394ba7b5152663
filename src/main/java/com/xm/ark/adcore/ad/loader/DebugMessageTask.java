/*
 * When run, writes debug lines about the group's current loader to the group's worker, then tells
 * the group's listener that the ad loaded. Each part is skipped on its own terms: the debug output
 * needs both a worker and a loader, and the notification needs a listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * Runnable that appends debug messages for an AdStratifyGroup and notifies its listener (defensive about nulls).
 */
public final class DebugMessageTask implements Runnable {
    public final AdStratifyGroup owner;

    public DebugMessageTask(AdStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup owner = this.owner;
        if (owner.worker != null) {
            // The loader is fetched once, so all five debug lines describe the same loader.
            AdLoader loader = owner.obtainLoader();
            if (loader != null) {
                owner.worker.appendDebugMessage(StringDecoder.decode("") + loader.getSource()
                        .getSourceType());
                owner.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
                owner.worker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                owner.worker.appendDebugMessage(StringDecoder.decode("") + owner.worker.isCacheMode());
                owner.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        if (owner.listener != null) {
            StringDecoder.decode("");
            owner.listener.onAdLoaded();
        }
    }
}
