/*
 * Runs one tier of ad loaders and hands off to a parent tier when it ends. release() starts every
 * loader in the linked list and posts a timeout task on the main thread. Each loader result,
 * success or failure, goes through onLoadResult and then startWorker. onLoadResult tracks the best
 * and current loader in LoadState, caches successful loaders, and either publishes one at once or
 * holds it in fallbackLoader until earlier loaders finish. When a tier runs out,
 * notifyLoadFinished calls parentGroup.release(), or at the top level reports the result to
 * observers or UI-thread runnables.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;

/**
 * 分层广告加载的抽象类
 */
public abstract class AbstractAdLoadChain extends AdLoaderStratifyGroup {
    /**
     * Best and current loader of this chain; getLoadState may return the parent's instead, but
     * onLoadResult always writes to this one.
     */
    private final LoadState loadState = new LoadState();

    /**
     * release posts the AdLoadTask timeout here; removeCallbacksAndMessages(null) cancels it once
     * an ad is published, the tier ends, or listeners are cleared.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 是否已通知加载结果
    protected boolean poolFilled;
    /**
     * When it has at least one observer, startWorker, notifyCacheLoaded and notifyLoadFinished
     * emit LoadEvents instead of driving the worker or listener directly.
     */
    protected LoadEventSubject eventSubject;
    /**
     * A succeeded loader that was held back or already published; among held ones, the one with
     * the lowest getWeightL is kept.
     */
    AdLoader fallbackLoader;
    /**
     * Ecpm of the last loader in the list when release ran; -1 means release started no loader,
     * and notifyLoadFinished then sends no ecpm event.
     */
    private double lastEcpm = -1;

    public AbstractAdLoadChain(AdLoadConfig config) {
        super(config);
    }

    /**
     * Recurses up the parent chain, so the nearest ancestor chain whose resolved state has a
     * bestLoader supplies the shared state; otherwise this chain's own state is used.
     */
    private LoadState getLoadState() {
        // 父级已有最佳广告位时使用父级的LoadState
        if (parentGroup != null) {
            if (parentGroup instanceof AbstractAdLoadChain) {
                LoadState loadState = ((AbstractAdLoadChain) parentGroup).getLoadState();
                if (loadState.bestLoader != null) {
                    return loadState;
                }
            }
        }
        return this.loadState;
    }

    @Override
    protected void onLoaderAdded(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getEcpm();
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        onLoadResult(loader);
        startWorker(); // 这里兼容 observer 机制
    }

    /**
     * Central result handler, called once per loader outcome; it updates LoadState, then caches,
     * holds, publishes or ends the tier.
     */
    protected void onLoadResult(AdLoader loader) {
        // A chain with no loaders has nothing to rank or publish.
        if (isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        /*
         * 找首选最佳广告位
         */
        {
            // Walks the run of leading loaders that have a result; each one replaces bestLoader
            // while the current best has not succeeded. Example: A failed, B succeeded, C pending
            // gives A, then B, then a stop at C, so best is B.
            AdLoader first = firstLoader;
            while (first != null && first.mHasLoadResult) {
                if (loadState.bestLoader != null) {
                    if (!loadState.bestLoader.loadSucceed) {
                        loadState.bestLoader = first;
                    }
                } else {
                    loadState.bestLoader = first;
                }
                first = first.getNextLoader();
            }
        }
        /*
         * 移动到最佳广告位的下级，没有的话退回父级的首个广告位
         */
        {
            // Order of choice: held fallback, then the loader after best, then the parent's first
            // loader; if none applies, currentLoader stays unchanged.
            if (loadState.bestLoader != null) {
                if (fallbackLoader != null) { // 优先使用已缓存的广告位
                    loadState.currentLoader = fallbackLoader;
                } else if (loadState.bestLoader.getNextLoader() != null) {
                    loadState.currentLoader = loadState.bestLoader.getNextLoader();
                } else if (parentGroup != null && parentGroup.firstLoader != null) { // 不存在下级则退回父级
                    loadState.currentLoader = parentGroup.firstLoader;
                }
            }
        }
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));

        if (loader.loadSucceed) {
            worker.addAdLoadedSuccessCount(adSpaceName);
            // 广告加载完成后，直接缓存
            if (loadFinished) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                worker.autoPutCache(cacheKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
                stopped = true;

                loaderList.add(loader);
                if (poolFilled) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
                startIfIdle();
            } else {
                // If a result is already out, or an earlier loader is still loading, this success
                // is only cached and held. Example: a held weight of 5 is replaced by weight 3 but
                // kept against weight 7.
                boolean precedingDone = isPrecedingLoadDone(loader);
                if (poolFilled || !precedingDone) {// 前面有正在加载的，等待其加载完
                    if (fallbackLoader == null || fallbackLoader.getWeightL() > loader.getWeightL()) {
                        fallbackLoader = loader;
                    }
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    worker.autoPutCache(cacheKey, loader);
                } else {
                    // 前面没有正在加载的，直接使用当前成功的广告
                    mainHandler.removeCallbacksAndMessages(null);
                    // No earlier loader is pending, so this loader goes to the head and is
                    // published. cacheHit lets pollSucceedLoader read it, and poolFilled sends
                    // later successes down the hold-only path.
                    cacheHit = true;
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    worker.autoPutCache(cacheKey, loader);
                    insertLoaderAtHead(loader);
                    StringDecoder.decode("");
                    loader.getIndex();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                    fallbackLoader = loader;
                    notifyCacheLoaded(loader);
                    poolFilled = true;
                }
            }
        } else {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            // A failure after the tier finished changes nothing.
            if (loadFinished) {
                StringDecoder.decode("");
            } else {
                // A held success is published only when nothing has been published yet and every
                // loader before it is done. Example: A pending, B held, C fails means wait; when A
                // fails, B is published.
                if (fallbackLoader != null && !poolFilled && isPrecedingLoadDone(fallbackLoader)) {
                    // 前面没有正在加载的，使用已缓存的成功广告
                    mainHandler.removeCallbacksAndMessages(null);
                    cacheHit = true;
                    StringDecoder.decode("");
                    fallbackLoader.getIndex();
                    StringDecoder.decode("");
                    fallbackLoader.getPositionId();
                    StringDecoder.decode("");
                    fallbackLoader.getPositionId();
                    insertLoaderAtHead(fallbackLoader);
                    notifyCacheLoaded(fallbackLoader);
                    poolFilled = true;
                } else {
                    // 当前队列全部完成且没有可用广告时，结束本层加载
                    if (isAllLoadFinished() && fallbackLoader == null) {
                        // The tier ends with no ad: the timeout is cancelled, the loaders are
                        // destroyed, and notifyLoadFinished either starts the parent tier or
                        // reports failure.
                        mainHandler.removeCallbacksAndMessages(null);
                        cacheHit = false;
                        destroyLoaders(true);
                        if (!loadFinished) {
                            StringDecoder.decode("");
                            // 广告加载完成
                            notifyLoadFinished();
                        }
                    }
                    // Runs after every failure that publishes no held loader, including one that
                    // just ended the tier.
                    startIfIdle();
                }
            }
        }

    }


    /*
     * 获取状态信息
     */
    protected LoadState obtainLoadState() {
        // Exposes the possibly shared state from getLoadState.
        return getLoadState();
    }

    /**
     * 取出加载成功的广告，允许时从缓存中补充
     */
    public AdLoader pollSucceedLoader(boolean autoUseCache) {
        // Returns nothing unless a result was published. If the head is empty and autoUseCache is
        // set, it takes a cached loader, puts it at the head, and recurses so that loader is read
        // back.
        if (cacheHit) {
            AdLoader nextLoader = firstLoader;
            if (nextLoader != null) {
                return nextLoader.getSucceedLoader();
            } else if (autoUseCache) {
                nextLoader = getCachedLoader(false);
                if (nextLoader != null) {
                    StringDecoder.decode("");
                    nextLoader.getPositionId();
                    cacheHit = true;
                    insertLoaderAtHead(nextLoader);
                    return pollSucceedLoader(autoUseCache);
                }
            }
        }
        return null;
    }

    @Override
    public AdLoader fetchLoader(boolean autoUseCache) {
        // Falls back up the parent chain when this chain has no succeeded loader.
        AdLoader adLoader = pollSucceedLoader(autoUseCache);
        if (adLoader != null) {
            return adLoader;
        }
        if (parentGroup != null) {
            return parentGroup.fetchLoader(autoUseCache);
        }
        return null;
    }


    /**
     * 通知已有可用的广告
     */
    protected void notifyCacheLoaded(AdLoader loader) {
        // With observers, sends an event carrying this chain. Otherwise it offers obtainLoader()
        // to the shared pool, posts a UI-thread debug notifier and refreshes the cache pool.
        if (hasObservers()) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            event.loader = this;
            eventSubject.notifyObservers(event);
        } else {
            tryUseSharePool(obtainLoader());
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new LoadedDebugNotifier(this, loader));
            // 触发更新缓存信息
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * 是否有被订阅
     *
     * @return true 已订阅，false 未订阅
     */
    protected boolean hasObservers() {
        return eventSubject != null && eventSubject.countObservers() > 0;
    }

    @Override
    public void clearListener() {
        // Cancels the pending timeout before the superclass clears listeners, so AdLoadTask cannot
        // fire afterwards.
        mainHandler.removeCallbacksAndMessages(null);
        super.clearListener();
    }

    @Override
    protected void startWorker() {
        // With observers it only emits an event. Otherwise it uploads a unit-request event: at the
        // top level when all loaders are done or no cycle exists without a cache hit; after
        // loadFinished when an ad exists or at the top level; else when checkNoCycle holds.
        if (hasObservers()) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            eventSubject.notifyObservers(event);
        } else {
            if (isAllLoadFinished()) {
                if (parentGroup == null) {
                    worker.uploadAdUnitRequestEvent(adSpaceName);
                }
                return;
            }
            if (checkNoCycle() && !cacheHit) {
                if (parentGroup == null) {
                    worker.uploadAdUnitRequestEvent(adSpaceName);
                }
                return;
            }
            if (loadFinished) {
                if (obtainLoader() != null) {
                    worker.uploadAdUnitRequestEvent(adSpaceName);
                    return;
                }
                if (parentGroup == null) {
                    worker.uploadAdUnitRequestEvent(adSpaceName);
                    return;
                }
            }
            if (checkNoCycle()) {
                worker.uploadAdUnitRequestEvent(adSpaceName);
            }
        }
    }


    @Override
    protected void onLoaderFailed(AdLoader adLoadItem) {
        StringDecoder.decode("");
        adLoadItem.getIndex();
        StringDecoder.decode("");
        adLoadItem.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(adLoadItem.getPriorityS()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(adLoadItem.getPositionId()).append(StringDecoder.decode("")).append(adLoadItem.getWeightL()).append(StringDecoder.decode(""));
        onLoadResult(adLoadItem);
        startWorker(); // 这里兼容 observer 机制
    }

    /**
     * 请求发起 全部广告
     */
    @Override
    public void release() {
        // An empty chain finishes at once, which may start the parent tier. Otherwise every loader
        // starts in list order, and the delay of createTime ms bounds the wait before AdLoadTask
        // runs.
        loaderList.clear();
        if (isEmpty()) {
            notifyLoadFinished();
        } else {
            AdLoader loader = firstLoader;
            while (loader != null) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode("")).append(workerType).append(StringDecoder.decode(""));
                loader.load();
                worker.addUnitRequestNum(adSpaceName);
                AdLoader next = loader.getNextLoader();
                if (next == null) {
                    lastEcpm = loader.getEcpm();
                }
                loader = next;
            }
            mainHandler.postDelayed(new AdLoadTask(this), createTime);
            loadState.currentLoader = firstLoader;
        }
    }

    /**
     * 通知 加载完成
     * 如果有父级，交由父级继续加载
     * 如果无父级，通知有无广告
     */
    protected void notifyLoadFinished() {
        // The ecpm event needs both observers and a lastEcpm recorded by release.
        if (hasObservers() && lastEcpm >= 0) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            event.ecpm = lastEcpm;
            eventSubject.notifyObservers(event);
        }

        // Exhausting a tier clears its log and starts the parent's loaders, so control climbs one
        // tier per exhausted chain.
        if (parentGroup != null) {
            StringDecoder.decode("");
            logBuffer.setLength(0);
            parentGroup.release();
        } else {
            StringDecoder.decode("");
            if (hasObservers()) {
                LoadEvent event = new LoadEvent(StringDecoder.decode(""));
                eventSubject.notifyObservers(event);
            } else {
                // Top level without observers: the shared pool may supply an ad. If obtainLoader
                // then returns one, the chain is marked destroyed and a success notifier is
                // posted; otherwise LoadFailedRunnable reports failure.
                if (tryUseSharePool(null)) {
                    cacheHit = true;
                }
                if (obtainLoader() != null) {
                    destroyed = true;
                    cacheHit = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifier2(this));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new LoadFailedRunnable(this));
                }
                // 触发更新缓存信息
                if (worker != null) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            // Set only at the top level, so later successes are cached rather than published.
            poolFilled = true;
        }
    }

    /**
     * 加载状态，用于记录最优的广告位以及当前记录到的广告位
     */
    public static final class LoadState {
        /**
         * Set by onLoadResult; a child chain adopts its parent's state once this is non-null
         * there.
         */
        public AdLoader bestLoader;
        /**
         * Next loader to use, chosen from the fallback, best's successor or the parent's head.
         */
        public AdLoader currentLoader;
    }

    /**
     * 广告加载回调事件
     */
    public static final class LoadEvent {
        public final String message;
        /**
         * Filled only by notifyLoadFinished, from lastEcpm.
         */
        public double ecpm;
        /**
         * Filled only by notifyCacheLoaded, with the chain that has an ad ready.
         */
        public AbstractAdLoadChain loader;

        static {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        public LoadEvent(String message) {
            this.message = message;
        }
    }

    /**
     * Observable delivers only after setChanged, so each notify sets the flag first and every
     * event reaches observers.
     */
    public static final class LoadEventSubject extends Observable {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
