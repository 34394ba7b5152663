/*
 * Singleton task that, on each run, reads the daily counter and checks whether the app is in the
 * foreground. It returns nothing to its caller.
 */
package unnamed;

import com.obraren.tool.utils.ForegroundState;
import com.rn.io.utils.DailyStat;

public final class ForegroundCheckTask implements Runnable {
    /**
     * The constructor is private, so every caller shares this one instance.
     */
    public static final ForegroundCheckTask INSTANCE = new ForegroundCheckTask();

    private ForegroundCheckTask() {
    }

    @Override
    public final void run() {
        int todayValue = DailyStat.value;

        if (!ForegroundState.isForeground() && 67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
