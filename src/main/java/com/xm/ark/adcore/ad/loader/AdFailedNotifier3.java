/*
 * When run, passes a decoded failure message to the owning cascade group's listener, reading the
 * listener at run time and doing nothing if it is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Notifies the group's listener that the ad failed.
 */
public final class AdFailedNotifier3 implements Runnable {
    public final CascadeStratifyGroup owner;

    public AdFailedNotifier3(CascadeStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        IAdListener l = owner.listener;
        if (l != null) l.onAdFailed(StringDecoder.decode(""));
    }
}
