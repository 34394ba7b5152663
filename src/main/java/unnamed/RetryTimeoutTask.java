/*
 * Deferred failure handler for a BiddingAdLoader2, holding the error code and message to report
 * when it runs. Whether it does anything depends on the loader's isTimeOut flag at the moment it
 * runs, not when it was created.
 */
package unnamed;

import android.os.Build;

public final class RetryTimeoutTask implements Runnable {
    public final BiddingAdLoader2 loader;

    public final String errorCode;

    public final String errorMsg;

    // Reports the failure and moves on to the next loader unless the request already timed out.
    @Override
    public final void run() {
        BiddingAdLoader2 biddingAdLoader2 = loader;
        String code = this.errorCode;
        String msg = this.errorMsg;
        // A loader that has timed out is left untouched: no loadNext call and no statistics from
        // this task.
        if (biddingAdLoader2.isTimeOut) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // The chain advances first, then the failure text built from code and msg is recorded,
            // then reportStatistics is called with fixed arguments.
            biddingAdLoader2.loadNext();
            biddingAdLoader2.loadFailStat(ErrorMessages.format("AEsDS9uXgd+JscicgNCHndmFtA==",
                    code, msg));
            biddingAdLoader2.reportStatistics("", 0, 4);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    public RetryTimeoutTask(BiddingAdLoader2 loader, String errorCode, String errorMsg) {
        this.loader = loader;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
