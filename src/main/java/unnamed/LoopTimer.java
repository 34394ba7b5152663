package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 可暂停的循环定时器：首次延迟 delay 后执行，此后每隔 period 执行一次
 */
public class LoopTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long period;
    private boolean cancelled;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (cancelled || task == null) {
                return;
            }
            task.run();
            handler.postDelayed(this, period);
        }
    };

    public void schedule(Runnable task, long delay, long period) {
        this.task = task;
        this.period = period;
        cancelled = false;
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, delay);
    }

    public void resume() {
        if (!cancelled || task == null) {
            return;
        }
        cancelled = false;
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, period);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(loop);
    }
}
