/*
 * Reacts to one position's load outcome for a HighEcpmPositionLoader: on success and on failure
 * alike, it marks the position inactive and then schedules a retry for it.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;

class LoadCallbackListener extends AdEventListener {
    final String cacheKey;
    final String positionId;
    final HighEcpmPositionLoader owner;

    LoadCallbackListener(HighEcpmPositionLoader owner, String cacheKey, String positionId) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.positionId = positionId;
    }

    @Override
    public void onAdLoaded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Marking the position inactive comes before scheduling the retry, in the same order in
        // both callbacks.
        owner.markPositionInactive(positionId);
        owner.scheduleRetry(positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdFailed(String s) {
        // The failure message is not read, and a failure is handled exactly like a load.
        StringDecoder.decode("");
        StringDecoder.decode("");
        owner.markPositionInactive(positionId);
        owner.scheduleRetry(positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
