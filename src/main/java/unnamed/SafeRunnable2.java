/*
 * Runnable wrapper that clears its task after a successful run, so later calls do nothing. If the
 * task throws, it is kept for a retry, and the throwable is printed unless it is
 * NoClassDefFoundError.
 */
package unnamed;

/**
 * Runs the wrapped task once and then releases it.
 */

public class SafeRunnable2 implements Runnable{

    private Runnable task;
    /**
     * Stored for callers only; run never reads it.
     */
    public long delayMillis;


    public SafeRunnable2(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task == null) return;
            task.run();
            task = null;
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
