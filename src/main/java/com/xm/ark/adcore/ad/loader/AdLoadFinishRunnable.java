package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

public final /* synthetic */ class AdLoadFinishRunnable implements Runnable {
    public final /* synthetic */ AdLoaderStratifyGroup dispatcher;
    public final /* synthetic */ AdLoader loader;

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.dispatcher;
        AdLoader adLoader = this.loader;
        // A loader that has already reported success or failure is skipped, so a late finish after
        // a failure is not counted a second time.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            group.onLoaderAdded(adLoader);
            // Only AdStratifyGroup instances record a bid; other AdLoaderStratifyGroup subclasses
            // receive only onLoaderAdded.
            if (group instanceof AdStratifyGroup) {
                BidRecordManager.getInstance()
                        .recordBid(false, adLoader.getStatisticsAdBean().getSessionId(), adLoader.getSourceSessionId(),
                        adLoader.getStatisticsAdBean().getAdPosId(), adLoader.getPositionId(),
                        adLoader.getPositionType(), adLoader.getStatisticsAdBean().getTrueEcpm(),
                        adLoader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
            }
        }
    }

    public /* synthetic */ AdLoadFinishRunnable(AdLoaderStratifyGroup adStratifyGroup, AdLoader adLoader) {
        this.dispatcher = adStratifyGroup;
        this.loader = adLoader;
    }
}
