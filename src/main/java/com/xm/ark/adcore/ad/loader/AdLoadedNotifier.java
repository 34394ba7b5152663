/*
 * Posted as a task: when run, it writes details of the group's current head loader to the worker's
 * debug output, then tells the group's listener that an ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 加载成功回调任务
 */
public final class AdLoadedNotifier implements Runnable {
    public final AdStratifyGroup group;

    public AdLoadedNotifier(AdStratifyGroup group) {
        this.group = group;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.group;
        AdLoader nextLoader = group.obtainLoader();
        // Debug lines are written only when there is both a worker and a head loader; the listener
        // is notified either way.
        if (group.worker != null && nextLoader != null) {
            group.worker.appendDebugMessage(StringDecoder.decode("") + nextLoader.getSource().getSourceType());
            group.worker.appendDebugMessage(StringDecoder.decode("") + nextLoader.getPriorityS());
            group.worker.appendDebugMessage(StringDecoder.decode("") + nextLoader.getWeightL());
            group.worker.appendDebugMessage(StringDecoder.decode("") + group.worker.isCacheMode());
            group.worker.appendDebugMessage(StringDecoder.decode("") + nextLoader.getPositionId());
        }
        StringDecoder.decode("");
        if (group.listener != null) {
            group.listener.onAdLoaded();
        }
    }
}
