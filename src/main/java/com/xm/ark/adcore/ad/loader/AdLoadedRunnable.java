package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final /* synthetic */ class AdLoadedRunnable implements Runnable {

    public final /* synthetic */ AdLoaderStratifyGroup dispatcher;

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.dispatcher;
        StringDecoder.decode("");
        // The listener is read when the runnable runs, not when it is built, so a listener that is
        // null at that moment means no callback.
        IAdListener adListener = group.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }


    public /* synthetic */ AdLoadedRunnable(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        this.dispatcher = adLoaderStratifyGroup;
    }
}
