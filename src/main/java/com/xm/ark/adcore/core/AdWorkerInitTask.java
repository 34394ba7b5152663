/*
 * Runnable that calls the worker's maxWaitingTimeTrigger when run.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerInitTask implements Runnable {

    public final AdWorker worker;

    public AdWorkerInitTask(AdWorker adWorker) {
        this.worker = adWorker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.maxWaitingTimeTrigger();
    }
}
