/*
 * Holds the network path strings used by the withdraw feature, grouped in one nested interface so
 * callers refer to them as INetPath constants. Each value is produced by StringDecoder.decode when
 * the interface is first initialized.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.StringDecoder;

public interface IWithdrawConstants {

    /**
     * Implicitly public static final constants; the decoded values are fixed for the life of the
     * process once the interface loads.
     */
    interface INetPath {
        String WITHDRAW = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE = StringDecoder.decode("");

        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");

        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");

    }

}
