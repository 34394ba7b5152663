/*
 * Runnable that reports the worker's successful loader to its show helper's onAdSuccess.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerCallbackTask implements Runnable {

    public final AdWorker worker;

    public AdWorkerCallbackTask(AdWorker adWorker) {
        this.worker = adWorker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        worker.mShowHelper.onAdSuccess(worker, worker.getSucceedLoader());
    }
}
