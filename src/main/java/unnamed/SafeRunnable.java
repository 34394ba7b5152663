package unnamed;

import android.database.sqlite.SQLiteException;

/**
 * 包住 Room 失效跟踪的刷新任务，数据库异常时不让应用崩溃
 */
final class SafeRunnable implements Runnable {

    private final StatCacheHandler handler;
    private final Runnable raw;

    SafeRunnable(StatCacheHandler handler, Runnable raw) {
        this.handler = handler;
        this.raw = raw;
    }

    @Override
    public void run() {
        try {
            raw.run();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
