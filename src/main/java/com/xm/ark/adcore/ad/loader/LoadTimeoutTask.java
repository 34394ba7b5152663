/*
 * Timeout task: when run, it advances loading to the next loader, records a load-failure stat, and
 * then marks this loader as timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadTimeoutTask implements Runnable {
    public final AdLoader loader;

    public LoadTimeoutTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.loadNext();
        loader.loadFailStat(StringDecoder.decode(""));
        loader.isTimeOut = true;
    }
}
