/*
 * Posted to the UI thread by notifyLoadFinished when the top-level chain ends without an ad; it
 * appends a debug message to the worker and calls onAdFailed, each only when non-null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 汇报广告加载失败的 Runnable
 */
public final class LoadFailedRunnable implements Runnable {

    public final AbstractAdLoadChain owner;

    public LoadFailedRunnable(AbstractAdLoadChain owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.worker != null) {
            owner.worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        if (owner.listener != null) {
            owner.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
