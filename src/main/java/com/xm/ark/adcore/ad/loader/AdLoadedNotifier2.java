/*
 * Runnable that tells the chain's listener an ad has loaded. It throws NullPointerException at
 * once if the owner is null, and skips the callback when no listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier2 implements Runnable
{
    public final AbstractAdLoadChain owner;

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = owner;
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier2(AbstractAdLoadChain abstractAdLoadChain) {
        owner = abstractAdLoadChain;
    }
}
