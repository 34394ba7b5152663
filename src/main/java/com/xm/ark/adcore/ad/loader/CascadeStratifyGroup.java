/*
 * Manages one chain of ad loaders and decides, when an ad is shown, which loader actually displays
 * it. Load results arrive through onLoaderAdded and onLoaderFailed, which set the shared cacheHit
 * flag and post a loaded or failed notifier to the UI thread. isReady, fetchLoader and show read
 * cacheHit and the head loader from obtainLoader. When the head loader has already been handed to
 * a show, they swap in a pooled loader. show may also replace the head with a loader from
 * createLoader or AdLoaderFactory.selectCachedLoaders, then turns the winner into a showable
 * entity with toEntity and shows it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatisticsReporter;

public class CascadeStratifyGroup extends AdLoaderStratifyGroup {
    /**
     * worker is used right after super(config), so the superclass constructor must have set it.
     * The vposId fragment depends only on the worker's VAdPosId request mode, and groupName joins
     * it with stratifyKey, the config label and workerType.
     */
    public CascadeStratifyGroup(AdLoadConfig config) {
        super(config);

        String vposId = StringDecoder.decode("");
        if (worker.isVAdPosIdRequestMode()) {
            vposId = StringDecoder.decode("");
        }

        groupName = StringDecoder.decode("") + stratifyKey
                + StringDecoder.decode("") + config.getLabel()
                + StringDecoder.decode("") + workerType
                + StringDecoder.decode("") + vposId + StringDecoder.decode("");
    }

    /**
     * Wraps one loader in a new group where it is both head and tail. A loader already owned by a
     * CascadeStratifyGroup is not detached: the new group points at it, but the loader's parent
     * stays the old group.
     */
    public static CascadeStratifyGroup createCascadeGroup(AdLoadConfig config, AdLoader loader) {
        CascadeStratifyGroup group = new CascadeStratifyGroup(config);
        group.firstLoader = loader;
        group.lastLoader = loader;

        if (loader.getParentAdLoaderStratifyGroup() != null
                && loader.getParentAdLoaderStratifyGroup() instanceof CascadeStratifyGroup) {
            return group;
        }

        // Otherwise the loader is taken out with removeLoader and then set again as head and tail,
        // so the group ends with just this loader. The loader's parent then becomes the new group.
        group.logBuffer.append(StringDecoder.decode(""));
        group.removeLoader(loader, true);
        group.firstLoader = loader;
        group.lastLoader = loader;

        loader.setParentAdLoaderStratifyGroup(group);
        return group;
    }

    /**
     * Empty, so starting this group launches no loading here; results come in through
     * onLoaderAdded and onLoaderFailed.
     */
    @Override
    protected void startWorker() {
    }

    @Override
    protected void onLoaderAdded(AdLoader loader) {
        // A null loader is ignored. Otherwise handleLoadResult decides success or failure from the
        // loader's loadSucceed flag.
        if (loader == null) {
            return;
        }
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loader);
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loader);
    }

    @Override
    public boolean isReady() {
        AdLoader loader = obtainLoader();
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) &&
                    loader.isHasTransferShow()) {
                AdLoader tmpSucceedLoader = getCachedLoader(loader.isHighEcpmPoolCache());
                if (tmpSucceedLoader != null) {
                    StringDecoder.decode("");
                    tmpSucceedLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    insertLoaderAtHead(tmpSucceedLoader);
                    return isReady();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public AdLoader fetchLoader(boolean isShow) {
        if (cacheHit) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            } else if (isShow) {
                AdLoader readyLoader = getCachedLoader(false);
                if (readyLoader != null) {
                    StringDecoder.decode("");
                    readyLoader.getPositionId();
                    insertLoaderAtHead(readyLoader);
                    return obtainLoader();
                }
            }
        }

        return null;
    }

    @Override
    public void show(Activity context, int width) {
        StringDecoder.decode("");
        // Without cacheHit there is nothing to show, so the else branch fails with code -500.
        if (cacheHit) {
            AdLoader loader = obtainLoader();
            // With no head loader, the listener gets 506 in VAdPosId request mode, otherwise 509.
            if (loader == null) {
                if (worker != null && worker.isVAdPosIdRequestMode()) {
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506,
                                StringDecoder.decode("")));
                        return;
                    }
                }
                StringDecoder.decode("");
                ErrorInfo errorInfo = new ErrorInfo(509,
                        StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(errorInfo);
                }
                return;
            }

            loader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            // A pooled head loader that was already transferred to a show is swapped for a pooled
            // replacement, and show recurses. With no replacement, the failure is recorded on the
            // loader and reported as 506 in VAdPosId request mode, otherwise 503.
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache())
                    && loader.isHasTransferShow()) {

                StringDecoder.decode("");
                loader.getPositionId();
                AdLoader tmpSucceedLoader = getCachedLoader(loader.isHighEcpmPoolCache());

                if (tmpSucceedLoader != null) {
                    StringDecoder.decode("");
                    tmpSucceedLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    insertLoaderAtHead(tmpSucceedLoader);
                    show(context, width);
                } else {
                    StringDecoder.decode("");
                    if (worker != null && worker.isVAdPosIdRequestMode() && listener != null) {
                        loader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506,
                                StringDecoder.decode("")));
                        return;
                    } else {
                        loader.showFailStat(StringDecoder.decode(""));
                        ErrorInfo errorInfo = new ErrorInfo(503,
                                StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdShowFailed(errorInfo);
                        }
                    }
                }
                return;
            }

            StringDecoder.decode("");
            loader.getPositionId();

            // The impression-limit result is passed on as zoomBitmap to createLoader or
            // selectCachedLoaders.
            boolean zoomBitmap = AdLoadThrottle.hasImpressionLimit(loader);
            AdLoader succeedLoader = null;
            // With the cache off, createLoader may return a replacement. In that case an original
            // non-cache loader is stored under cacheKey and pushed to the worker's cache pool.
            if (!cacheEnabled) {
                succeedLoader = createLoader(loader, zoomBitmap);
                if (succeedLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    insertLoaderAtHead(succeedLoader);
                    if (!loader.isCache()) {
                        worker.autoPutCache(cacheKey, loader);
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    StringDecoder.decode("");
                    succeedLoader.getEcpm();
                    StringDecoder.decode("");
                    loader.getEcpm();
                    StringDecoder.decode("");
                } else if (!AdLoadThrottle.isWithinLoadInterval(loader)) {
                    StringDecoder.decode("");
                    succeedLoader = loader;
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (loader.isCache()) {
                        StringDecoder.decode("");
                        loader.subCacheQuoteCount();
                    }

                    AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);

                    cacheHit = false;
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500,
                                StringDecoder.decode("")));
                    }
                    return;
                }
            } else {
                // selectCachedLoaders returns a pair: index 0 is the loader to show and index 1 a
                // high-ecpm loader. Both reach reportBiddingWin together with the original loader.
                AdLoader[] loaders = AdLoaderFactory.selectCachedLoaders(stratifyKey, worker, loader, zoomBitmap, false);
                succeedLoader = loaders[0];
                AdLoader highEcpmLoader = loaders[1];
                if (succeedLoader != null) {
                    // In this branch a cache loader loses one quote count even when it is
                    // replaced. The request result is reported only while the load interval is
                    // still running.
                    if (loader.isCache()) {
                        loader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    insertLoaderAtHead(succeedLoader);
                    if (!loader.isCache()) {
                        worker.autoPutCache(cacheKey, loader);
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    if (AdLoadThrottle.isWithinLoadInterval(loader)) {
                        AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    succeedLoader.getEcpm();
                    StringDecoder.decode("");
                    loader.getEcpm();
                    StringDecoder.decode("");
                } else if (!AdLoadThrottle.isWithinLoadInterval(loader)) {
                    StringDecoder.decode("");
                    succeedLoader = loader;
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (loader.isCache()) {
                        StringDecoder.decode("");
                        loader.subCacheQuoteCount();
                    }

                    AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);

                    cacheHit = false;
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500,
                                StringDecoder.decode("")));
                    }
                    return;
                }
                // Reached both after a replacement and after falling back to the original loader,
                // since the failing case has already returned.
                BiddingEcpmReporter.reportBiddingWin(succeedLoader, loader, highEcpmLoader);
            }
            // toEntity builds the loader that actually shows, bound to this group's own context
            // field, worker, params, ad space name and listener. The Activity argument is used
            // only for the show call.
            AdLoader newLoader = succeedLoader.toEntity(this.context, worker, workerParams, adSpaceName,
                    listener);
            newLoader.setParentAdLoaderStratifyGroup(this);
            newLoader.show(context, width);
        } else {
            StringDecoder.decode("");
            ErrorInfo errorInfo = new ErrorInfo(-500, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
    }

    @Override
    public void release() {
        if (isEmpty()) {
            return;
        }
        StringDecoder.decode("");
        firstLoader.getPositionId();
        ThreadUtils.runInUIThread(new RefreshTask(this), false);
    }

    /**
     * An empty group ignores the result and leaves cacheHit unchanged. Success sets cacheHit and
     * posts AdLoadedNotifier3; failure clears it and posts AdFailedNotifier3, both on the UI
     * thread.
     */
    private void handleLoadResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        if (loader.loadSucceed) {
            cacheHit = true;

            AdLoader readyLoader = obtainLoader();
            if (readyLoader != null) {
                StringDecoder.decode("");
                readyLoader.getSceneAdId();
                StringDecoder.decode("");
                readyLoader.getPositionId();
                StringDecoder.decode("");
                readyLoader.getEcpmByProperty();
                StringDecoder.decode("");
            }

            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedNotifier3(this));
        } else {
            cacheHit = false;
            ThreadUtils.runInUIThread(new AdFailedNotifier3(this));
        }
    }
}
