/*
 * Keeps an ordered, doubly linked chain of ad loaders for one stratified layer of an ad worker,
 * and leaves starting, showing, readiness and fetching to subclasses. Loaders join through
 * appendLoader or insertLoaderAtHead and leave through removeLoader, which hands the work to the
 * loader's owning group when that is another group. startIfIdle starts work only for a group with
 * no parent and a chain that passes checkNoCycle, which also cuts and reports any loop it finds.
 * tryUseSharePool can replace the chain with a loader from the shared code pool. Most operations
 * add trace text to logBuffer, and the cycle report sends that buffer out.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

public abstract class AdLoaderStratifyGroup{

    /**
     * When set, this group is nested: startIfIdle will not start it, and clearListener also clears
     * the listener up through this parent.
     */
    protected AdLoaderStratifyGroup parentGroup;
    protected boolean stopped;
    /**
     * Head and tail of the chain. The links themselves live on the loaders as pre and next
     * references, so these two must be kept in step with them.
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;
    protected boolean loadFinished;
    protected boolean destroyed;
    protected final AdWorker worker;
    protected String adSpaceName;
    /**
     * Set to true only when tryUseSharePool attaches a shared loader without a new loader to
     * compare against.
     */
    protected boolean cacheHit;
    protected final int workerType;
    protected final String stratifyKey;
    protected final String cacheKey;
    @Nullable
    protected IAdListener2 listener;
    protected final AdWorkerParams workerParams;
    protected final Context context;
    protected boolean cacheEnabled;
    protected long createTime;
    public String log;
    protected List<AdLoader> loaderList;
    public String groupName;
    /**
     * Trace text collected over the group's life. checkNoCycle sends the whole buffer when it
     * reports a loop.
     */
    protected StringBuffer logBuffer;

    public AdLoaderStratifyGroup(AdLoadConfig config) {
        this.worker = config.getWorker();
        this.adSpaceName = config.getAdId();
        this.workerType = config.getPriority();
        this.stratifyKey = config.getTag();
        // The cache key is read from the worker, so the config must supply a non-null worker or
        // this line throws.
        this.cacheKey = worker.getCacheKey();
        this.listener = config.getListener();
        this.workerParams = config.getParams();
        context = config.getContext();
        config.getIndex();
        this.destroyed = false;
        log = worker.getAdWorkerLog() + StringDecoder.decode("");
        loaderList = new ArrayList<>();
        // Read once at construction, so later changes in AdConfigManager do not affect an existing
        // group.
        cacheEnabled = AdConfigManager.getInstance().isCacheEnabled();
        logBuffer = new StringBuffer();
    }


    public void insertLoaderAtHead(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        // A loader that is already the head is only logged, and its links stay as they are.
        if (loader == firstLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        // Detaches the loader from whatever chain owns it, without disconnecting it, so it can be
        // linked in again at the front.
        removeLoader(loader, false);

        if (firstLoader != null) {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
            // If the old head had no successor it was the only node, so it becomes the tail once
            // the new loader is placed ahead of it.
            if (firstLoader.getNextLoader() == null) {
                lastLoader = firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // Computed after linking, so a head insert always records index 0. Only this loader's
        // index is set here.
        loader.setCurrentIndex(indexOfLoader(loader));
    }


    /**
     * Changes links only when this group owns the loader. Otherwise it passes the call to the
     * owning group, and a loader with no owner that still has neighbours is only logged. The
     * loader's owner reference is never cleared here.
     */
    private void detachLoader(AdLoader loader, boolean disconnectLoader) {
        AdLoaderStratifyGroup pGroup = loader.getParentAdLoaderStratifyGroup();
        if (pGroup == this) {
            AdLoader findLoader = firstLoader;


            // Walks from the head to find the loader. If the walk runs off the end, findLoader
            // becomes null and no links are changed.
            if (loader != firstLoader) {
                AdLoader tmpLoader = firstLoader;
                while (tmpLoader != null && tmpLoader != loader) {
                    tmpLoader = tmpLoader.getNextLoader();
                }
                if (tmpLoader == firstLoader) {
                    tmpLoader = null;
                }
                findLoader = tmpLoader;
            }

            if (findLoader != null) {
                if (findLoader == firstLoader) {
                    firstLoader = findLoader.getNextLoader();
                } else if (findLoader == lastLoader) {
                    lastLoader = findLoader.getPreLoader();
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(findLoader.getNextLoader());
                    }
                    if (findLoader.getNextLoader() != null) {
                        findLoader.getNextLoader().setPreLoader(findLoader.getPreLoader());
                    }
                }

                // Clearing both links of the removed node lets it be linked into a chain again
                // without stale neighbours.
                findLoader.setPreLoader(null);
                findLoader.setNextLoader(null);
            }

            // Runs whenever this group owns the loader, even if the walk did not find it in the
            // chain.
            if (disconnectLoader) {
                loader.disconnect();
            }
        } else if (pGroup != null) {
            pGroup.detachLoader(loader, disconnectLoader);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(StringDecoder.decode(""));
        }

    }


    public boolean isStopped() {
        return stopped;
    }


    /**
     * True only when every loader has a result and none succeeded, so it means all of them failed.
     * An empty chain returns true. For example, results fail, fail, success give false.
     */
    public boolean isAllLoadFinished() {
        AdLoader tmpLoader = firstLoader;
        while (tmpLoader != null) {
            if (!tmpLoader.mHasLoadResult) {
                return false;
            }
            if (tmpLoader.loadSucceed) {
                return false;
            }
            tmpLoader = tmpLoader.getNextLoader();
        }
        return true;
    }




    /**
     * checkNoCycle may cut a loop out of the chain before it returns true, so the worker starts on
     * the repaired chain.
     */
    protected void startIfIdle() {
        if (parentGroup == null && checkNoCycle()) {
            StringDecoder.decode("");
            startWorker();
        }
    }



    public boolean isDestroyed() {
        return destroyed;
    }

    public void removeLoader(AdLoader loader, boolean disconnectLoader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        detachLoader(loader, disconnectLoader);
    }


    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }


    /**
     * Zero-based position counted from the head, or -1 for an empty chain. A loader that is not in
     * the chain gets the chain length, for example 3 for a chain A, B, C.
     */
    protected int indexOfLoader(AdLoader loader) {
        if (firstLoader == null) {
            return -1;
        }
        int i = 0;
        AdLoader tmpLoader = firstLoader;
        while (tmpLoader != null && tmpLoader != loader) {
            tmpLoader = tmpLoader.getNextLoader();
            i++;
        }
        return i;
    }


    /**
     * Returns false unless the worker is in normal mode and the shared pool holds a loader for
     * this worker's share key, position and virtual position id whose target is a different
     * worker. With no new loader, that shared loader becomes the chain and cacheHit is set. With a
     * new loader, a swap happens only if its eCPM is strictly lower: new 5 against shared 8 swaps,
     * while 8 against 8 or 9 against 8 returns false and keeps the chain.
     */
    protected boolean tryUseSharePool(AdLoader newLoader) {
        AdWorker adWorker = worker;
        if (null != adWorker) {

            if (!adWorker.isNormalMode()) {
                StringDecoder.decode("");
                return false;
            }

            AdCodeSharePoolOperate sharePool = AdCachePool.getCacheTracker();
            // The tracker is cast to AdCodeSharePoolCache, so any other implementation of the
            // interface throws ClassCastException here.
            AdLoader oldShareLoader = ((AdCodeSharePoolCache) sharePool).fetchLoaderByCodes(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
            if (oldShareLoader != null) {
                if (oldShareLoader.getTargetWorker() != worker) {
                    StringDecoder.decode("");
                    if (newLoader == null) {
                        AdCodeSharePoolOperate pool = AdCachePool.getCacheTracker();
                        AdLoader shareLoader = ((AdCodeSharePoolCache) pool).peekLoaderByCodes(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                        if (null != shareLoader) {
                            StringDecoder.decode("");
                            logBuffer.append(StringDecoder.decode(""));

                            //置入共享池中的广告
                            attachFirstLoader(shareLoader);
                            cacheHit = true;
                            return true;
                        }
                    } else if (newLoader.getEcpm() < oldShareLoader.getEcpm()) {
                        StringDecoder.decode("");

                        AdCodeSharePoolOperate pool = AdCachePool.getCacheTracker();
                        AdLoader shareLoader = ((AdCodeSharePoolCache) pool).peekLoaderByCodes(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                        if (null != shareLoader) {

                            logBuffer.append(StringDecoder.decode(""));

                            // 从本分层摘除新loader并放入缓存
                            removeLoader(newLoader, true);
                            // The displaced loader is not dropped. It goes into the worker cache
                            // under this group's cacheKey, and its target worker is told about the
                            // share-pool swap.
                            cacheLoader(cacheKey, newLoader);

                            if (null != newLoader.getTargetWorker()) {
                                newLoader.getTargetWorker().updateUnitBeanByShareCachePoolAd(newLoader.getSessionId(), newLoader);
                            }

                            logBuffer.append(StringDecoder.decode(""));

                            //置入共享池中的广告
                            attachFirstLoader(shareLoader);
                            // cacheHit is not set on this path, unlike the path with no new
                            // loader.
                            return true;
                        }
                    }
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
        }
        return false;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    protected AdLoader getCachedLoader(boolean delLoader) {
        return worker.autoGetCache(delLoader);
    }


    /**
     * Makes the chain this single loader by overwriting head and tail. The previous loaders are
     * not unlinked or disconnected.
     */
    public void attachFirstLoader(AdLoader loader) {

        logBuffer.append(StringDecoder.decode(""));

        firstLoader = loader;
        lastLoader = loader;
        AdLoaderStratifyGroup pGroup = loader.getParentAdLoaderStratifyGroup();
        if (pGroup == null) {
            logBuffer.append(StringDecoder.decode(""));
            // With no owner, detachLoader neither disconnects the loader nor changes its links; it
            // only logs if the loader still has neighbours. A loader that already belongs to a
            // group keeps that owner.
            removeLoader(loader, true);

            firstLoader = loader;
            lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    protected AdLoader createLoader(AdLoader oldLoader, boolean delLoader) {
        // The last argument is always false here, and delLoader is passed through unchanged.
        AdLoader newLoader = AdLoaderFactory.selectCachedLoader(stratifyKey, worker, oldLoader, delLoader, false);
        for (int i = 0; i < 10; i++) {

        }
        return newLoader;
    }

    public AdLoader obtainLoader() {
        return fetchLoader(true);
    }





    /**
     * Clears this group and every ancestor up the parent chain. Child groups keep their listeners.
     */
    public void clearListener() {
        listener = null;
        if (parentGroup != null) {
            parentGroup.clearListener();
        }
    }


    public int getWorkerType() {
        return workerType;
    }




    /**
     * Returns false as soon as any loader reports that its parent has no process, before it looks
     * for a loop. A repeated loader counts as a loop, matched through HashSet, which uses AdLoader
     * equality. On a loop it logs the chain from the head to the repeated loader, cuts the link
     * back, reports the buffer and returns true. For example, A to B to C to B becomes A, B, C,
     * because C's next link is cleared.
     */
    public boolean checkNoCycle() {
        AdLoader loader = firstLoader;
        AdLoader lastVisited = null;
        HashSet<AdLoader> set = new HashSet<>();
        while (loader != null) {
            if (!loader.isParentHasProcess()) {
                return false;
            }
            if (set.contains(loader)) {
                // 检查到环形：记录链路、断开环并上报日志
                logBuffer.append(StringDecoder.decode(""));
                AdLoader tmpLoader = firstLoader;
                while (tmpLoader != null) {
                    logBuffer.append(tmpLoader.getPositionId());
                    logBuffer.append(StringDecoder.decode(""));
                    if (tmpLoader == loader) {
                        break;
                    }
                    tmpLoader = tmpLoader.getNextLoader();
                }
                logBuffer.append(StringDecoder.decode(""));
                // 断开指回环起点的那一环
                lastVisited.setNextLoader(null);

                String errorMsg = logBuffer.toString();
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), 1);
                    object.put(StringDecoder.decode(""), errorMsg);
                    AdStatisticsReporter.reportEvent(StringDecoder.decode(""), object);
                } catch (JSONException e) {
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            }
            set.add(loader);
            lastVisited = loader;
            loader = loader.getNextLoader();
        }
        return true;
    }


    protected abstract void onLoaderAdded(AdLoader loader);

    protected abstract void onLoaderFailed(AdLoader loader);

    /**
     * The count is kept per ad space name on the worker, not per loader.
     */
    protected void countLoadedSuccess(AdLoader loader) {
        worker.addAdLoadedSuccessCount(adSpaceName);



    }


    public abstract boolean isReady();

    public abstract void show(Activity activity, int delay);

    /**
     * Walks from the head toward the target and returns false if an earlier loader has no result
     * yet or has succeeded. It stops early at the first loader weighted above the target: with
     * weights A=1, B=3, C=2 and target C, a failed A leads to B, and since 3 > 2 it returns true
     * without checking B. It expects a non-empty chain.
     */
    protected boolean isPrecedingLoadDone(AdLoader targetLoader) {
        AdLoader tmpLoader = firstLoader;
        while (tmpLoader != targetLoader) {
            if (!tmpLoader.mHasLoadResult) {
                return false;
            }
            if (tmpLoader.loadSucceed) {
                return false;
            }
            tmpLoader = tmpLoader.getNextLoader();
            if (tmpLoader == null) {
                break;
            }
            if (tmpLoader.getWeightL() > targetLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    /**
     * Unlike insertLoaderAtHead, this does not first detach the loader from another chain, so the
     * loader should not already be linked elsewhere.
     */
    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    protected abstract void startWorker();

    public abstract void release();

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    public abstract AdLoader fetchLoader(boolean delLoader);

    public String getAdSpaceName() {
        return adSpaceName;
    }

    /**
     * Dropping the head makes isEmpty and getLoaderCount treat the group as empty. With recycle,
     * only the head's destroy is called here.
     */
    public void destroyLoaders(boolean recycle) {

        if (this.firstLoader == null) {
            return;
        }
        if (recycle) {
            this.firstLoader.destroy();
        }
        this.firstLoader = null;
    }

    /**
     * Counts by following next links from the head, so the cost grows with the chain length.
     */
    public int getLoaderCount() {
        AdLoader loader = firstLoader;

        int i = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            i++;
        }
        return i;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Uses the key passed in, which can differ from this group's own cacheKey field.
     */
    public void cacheLoader(String cacheKey, AdLoader loader) {
        worker.autoPutCache(cacheKey, loader);
    }

    public long getCreateTime() {
        return createTime;
    }
}
