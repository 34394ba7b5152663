/*
 * Groups ad workers by sub-ad-position id so that one host worker loads for each id while later
 * workers wait in its list. On success each waiter is fed the host's successful loader; on failure
 * each waiter gets onAdFailed. In both cases the id's list is then dropped. A ConcurrentHashMap
 * maps each id to a copy-on-write list of entries that match by worker equality. addWorker creates
 * the host and attaches the listener that drains the list; failWorkers drains it from outside.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogBuilder;

/**
 * description ：VAdPosId 加载管理器
 */
class WorkerRegistry {

    /**
     * Copy-on-write lists let listener callbacks iterate over a snapshot while other threads add
     * waiters.
     */
    private final Map<String, CopyOnWriteArrayList<WorkerEntry>> workersByPosId = new ConcurrentHashMap<>();

    public static WorkerRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Removes the given worker's entry and returns the same live list of remaining entries.
     * Returns null when the id is null or has no entry or list, or when the list is empty. If the
     * list held only the host, the empty list is returned, so callers' loops simply do nothing.
     */
    private List<WorkerEntry> detachWorkerList(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId == null) {
            return null;
        }
        if (workersByPosId.containsKey(vAdPosId)) {
            CopyOnWriteArrayList<WorkerEntry> workers = workersByPosId.get(vAdPosId);
            if (workers != null && !workers.isEmpty()) {
                WorkerEntry workerEntry = new WorkerEntry();
                workerEntry.worker = worker;
                workers.remove(workerEntry);
                return workers;
            }
            return null;
        }
        return null;
    }

    public void failWorkers(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId != null) {
            // The worker passed in is detached first, so it does not receive the failure it
            // triggered.
            List<WorkerEntry> workers = detachWorkerList(worker);
            if (workers != null) {
                for (WorkerEntry workerEntry : workers) {
                    workerEntry.worker.getADListener().onAdFailed(StringDecoder.decode(""));
                }
            }
            // The id is dropped even when no list was found, so the next addWorker for it becomes
            // a new host.
            workersByPosId.remove(vAdPosId);
        }
    }

    /**
     * @param vAdPosId 子广告位ID
     * @param worker   AdWorker
     * @return 如果VAdPosId已请求广告数据，返回true。否则返回false，VAdPosId已请求广告数据后广告会自动加载返回
     */
    public boolean addWorker(String vAdPosId, final AdWorker worker) {
        if (TextUtils.isEmpty(vAdPosId)) {
            // An empty id is never grouped; false tells the caller to load by itself.
            return false;
        }
        //获取到worker列表
        CopyOnWriteArrayList<WorkerEntry> workers;
        if (workersByPosId.containsKey(vAdPosId)) {
            workers = workersByPosId.get(vAdPosId);
            if (workers == null) {
                workers = new CopyOnWriteArrayList<>();
            }
        } else {
            workers = new CopyOnWriteArrayList<>();
            workersByPosId.put(vAdPosId, workers);
        }

        WorkerEntry workerEntry = new WorkerEntry();
        workerEntry.worker = worker;

        // 加进去，结果发现已经有了
        if (!workers.isEmpty()) {
            if (workers.contains(workerEntry)) {
                WorkerEntry workerEntry2 = workers.get(workers.indexOf(workerEntry));
                if (workerEntry2.worker == worker) {
                    // The same worker registered twice is not queued again.
                    return false;
                } else if (workerEntry2.loadRequested) {
                    LogBuilder.build("", "");
                    // An equal but distinct worker whose entry is the host is rejected and logged.
                    return false;
                }
            }
            workers.add(workerEntry);
            // Otherwise the worker is queued; true means it will be loaded from the host's result.
            return true;
        }

        // The first worker for an id becomes the host.
        workerEntry.loadRequested = true;

        worker.addAdListener(new WorkerListener(worker) {
            @Override
            public void onAdLoaded() {
                // Detaching the host leaves only the waiters.
                List<WorkerEntry> workers = detachWorkerList(this.worker);
                if (workers == null) {
                    return;
                }
                AdLoader succeedLoader = this.worker.getSucceedLoader();
                if (succeedLoader != null) {
                    // With a host and two waiters, setVADPosIdRequest runs once and
                    // addCacheQuoteCount runs twice, one increment for each waiter served from
                    // this loader.
                    succeedLoader.setVADPosIdRequest();
                    for (WorkerEntry worker : workers) {
                        succeedLoader.addCacheQuoteCount();
                        worker.worker.loadVAdPosIdRequest(succeedLoader);
                    }

                    // Clearing the id lets the next request start a fresh host.
                    workersByPosId.remove(this.worker.getVAdPosId());
                } else {
                    // A load reported without a successful loader is treated as a failure of all
                    // waiters.
                    onAdFailed(StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdFailed(String incidentInfo) {
                List<WorkerEntry> workers = detachWorkerList(this.worker);
                if (workers == null) {
                    return;
                }
                for (WorkerEntry worker : workers) {
                    // Each waiter receives the host's failure info unchanged.
                    worker.worker.getADListener().onAdFailed(incidentInfo);
                }

                workersByPosId.remove(this.worker.getVAdPosId());
            }
        });

        // The host is flagged and its listener is attached before its entry is added, so a waiter
        // can only be queued behind a host that is already listening.
        worker.setLoadVAdPosIdHostRequest();
        workers.add(workerEntry);
        // False tells the host's caller to perform the real load.
        return false;
    }

    /**
     * Stores the worker so the anonymous listener reaches its host through this.worker.
     */
    private static class WorkerListener extends AdEventListener {

        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    private static class InstanceHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private static final WorkerRegistry instance = new WorkerRegistry();
    }

    /**
     * Equality and hash use only the worker, so loadRequested has no effect on contains, indexOf
     * or remove. The worker must be non-null or these methods throw.
     */
    private static class WorkerEntry {
        private AdWorker worker;
        private boolean loadRequested;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WorkerEntry)) {
                return false;
            }
            WorkerEntry entry = (WorkerEntry) obj;
            return worker.equals(entry.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }
}
