/*
 * Reports a loader's failure to its stratify group at most once, by checking and then setting the
 * loader's callback flag before calling onLoaderFailed.
 */
package com.xm.ark.adcore.ad.loader;

public final /* synthetic */ class AdLoadFailRunnable implements Runnable {
    public final /* synthetic */ AdLoaderStratifyGroup dispatcher;
    public final /* synthetic */ AdLoader loader;

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.dispatcher;
        AdLoader adLoader = this.loader;
        // The flag is the same one AdLoadFinishRunnable checks. Whichever of the two runnables
        // runs first for a loader reports its result, and the other one does nothing.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            group.onLoaderFailed(adLoader);
        }
    }

    public /* synthetic */ AdLoadFailRunnable(AdLoaderStratifyGroup adStratifyGroup, AdLoader adLoader) {
        this.dispatcher = adStratifyGroup;
        this.loader = adLoader;
    }
}
