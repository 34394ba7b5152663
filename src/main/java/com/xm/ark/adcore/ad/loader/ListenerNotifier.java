/*
 * A Runnable that tells a stratify group's listener an ad has loaded, and does nothing when the
 * group has no listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class ListenerNotifier implements Runnable {
    public final AdStratifyGroup stratifyGroup;

    public ListenerNotifier(AdStratifyGroup adStratifyGroup) {
        this.stratifyGroup = adStratifyGroup;
    }

    // 通知监听器广告已加载
    @Override
    public final void run() {
        AdLoaderStratifyGroup group = stratifyGroup;
        StringDecoder.decode("");
        // The listener is read when run executes, not when the object is built, so a listener set
        // on the group later is still notified.
        IAdListener adListener = group.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
