/*
 * A load chain used only to fill the worker's cache, never to show. appendLoader drops loaders
 * that do not support caching. Loaded loaders go into the worker's cache, and the shared pool is
 * never used. show does nothing, and isReady is always false. The constructor names the group
 * after the worker's cache mode.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class CacheAdLoader extends AbstractAdLoadChain {

    /**
     * The mode tag comes from the first matching mode in this order: push cache, fill high ECPM,
     * fill V ad pos id cache, fill high ECPM pool. Only the last one also replaces the prefix; no
     * matching mode leaves the tag empty.
     */
    public CacheAdLoader(AdLoadConfig adLoadConfig) {
        super(adLoadConfig);
        String prefix = StringDecoder.decode("");
        String modeTag;
        if (worker.isPushCacheMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            modeTag = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            modeTag = "";
        }

        groupName = prefix + StringDecoder.decode("") + stratifyKey + StringDecoder.decode("")
                + adLoadConfig.getLabel() + StringDecoder.decode("") + workerType + StringDecoder.decode("")
                + modeTag + StringDecoder.decode("");
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // Non-cacheable loaders are silently left out of the chain.
        if (!loader.isSupportCache()) {
            String logInfo = groupName + loader + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        super.appendLoader(loader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void notifyCacheLoaded(final AdLoader loader) {
        StringDecoder.decode("");
        // When eventSubject is set, the loader is taken out, cached, then reinserted at the head,
        // so it comes first in chain order afterwards.
        if (eventSubject == null) {
            worker.autoPutCache(cacheKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(loader, false);
            worker.autoPutCache(cacheKey, loader);
            insertLoaderAtHead(loader);
        }
        super.notifyCacheLoaded(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always false, so this chain never borrows ads from the shared pool.
     */
    @Override
    protected boolean tryUseSharePool(AdLoader adLoader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void show(Activity activity, int adSourceType) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always false, so this chain is never reported as ready to show.
     */
    @Override
    public boolean isReady() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
