/*
 * Stateless shared Runnable that calls DailyStat.reportDaily each time it runs, so callers can
 * post it repeatedly without allocating new objects.
 */
package unnamed;

import com.rn.io.utils.DailyStat;

public final class PreloadRunnable implements Runnable {

    public static final PreloadRunnable INSTANCE = new PreloadRunnable();

    @Override
    public final void run() {
        DailyStat.reportDaily();
    }

    private PreloadRunnable() {}
}
