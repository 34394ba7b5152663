/*
 * Reports bidding outcomes for a winning loader. reportBiddingWin tells a winner in bidding mode
 * that it won against a comparison loader, and reportBiddingLoss tells it that it lost. A winner
 * that is not in bidding mode gets neither call. Both methods call isBiddingMode on the winner
 * without a null check, so callers must pass a non-null winner.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public class BiddingEcpmReporter {
    private final static String logTag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * 竞价 上报竞价胜利
     */
    static void reportBiddingWin(AdLoader winner, AdLoader oldWinner, AdLoader eventLoader) {
        AdLoader winnerLoader = winner;
        // The comparison loader falls back to oldWinner when no event loader is given. For
        // example, reportBiddingWin(a, b, null) passes b to a.biddingECPMWin.
        final AdLoader eventLoader1 = eventLoader != null ? eventLoader : oldWinner;

        StringDecoder.decode("");

        if (winnerLoader.isBiddingMode()) {
            winnerLoader.biddingECPMWin(eventLoader1);

            StringDecoder.decode("");
            winnerLoader.getSource().getSourceType();
            StringDecoder.decode("");
            winnerLoader.getSceneAdId();
            StringDecoder.decode("");
            winnerLoader.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            winnerLoader.getSource().getSourceType();
            StringDecoder.decode("");
            winnerLoader.getSceneAdId();
            StringDecoder.decode("");
            winnerLoader.getPositionId();
            StringDecoder.decode("");

        }

    }

    /**
     * 竞价 上报竞价失败
     *
     */
    public static void reportBiddingLoss(AdLoader winner, AdLoader eventLoader) {

        AdLoader winnerLoader = winner;
        // Here the fallback is the winner itself, so a null event loader makes the winner report a
        // loss against itself.
        final AdLoader eventLoader1 = eventLoader != null ? eventLoader : winnerLoader;

        StringDecoder.decode("");

        if (winnerLoader.isBiddingMode()) {
            winnerLoader.biddingECPMLoss(eventLoader1);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }

    }

}
