/*
 * Runnable that reports a stratified group's load failure: when run, it appends a debug message to
 * the group's worker if there is one, then calls onAdFailed on the group's listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 分级广告加载组-广告加载失败
 */
public final class AdFailedNotifier2 implements Runnable {

    public final AdStratifyGroup host;

    public AdFailedNotifier2(AdStratifyGroup host) {
        this.host = host;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup host = this.host;
        AdWorker worker = host.worker;
        // The worker and the listener are checked separately, so the failure callback still fires
        // when the group has no worker.
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");

        if (null != host.listener) {
            host.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
