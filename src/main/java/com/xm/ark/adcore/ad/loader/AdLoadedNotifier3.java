/*
 * Runnable that tells a cascade group's listener that its ad has loaded; when no listener is set,
 * running it has no effect on the listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 分级广告加载组-广告加载成功
 */
public final class AdLoadedNotifier3 implements Runnable {

    public final CascadeStratifyGroup host;

    public AdLoadedNotifier3(CascadeStratifyGroup host) {
        this.host = host;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup host = this.host;
        StringDecoder.decode("");
        // The listener is optional; without it the load result is dropped.
        if (null != host.listener) {
            host.listener.onAdLoaded();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
