package com.xm.ark.adcore.core;

public final class AdWorkerCallbackTask implements Runnable {

    public final AdWorker.AdWorkerLoadCallback callback;

    public AdWorkerCallbackTask(AdWorker.AdWorkerLoadCallback adWorkerLoadCallback) {
        this.callback = adWorkerLoadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdWorker worker = this.callback.getAdWorker();
        AdLoadNotifier notifier = worker.getLoadNotifier();
        notifier.notifyLoaded(worker, worker.getSucceedLoader());
    }
}
