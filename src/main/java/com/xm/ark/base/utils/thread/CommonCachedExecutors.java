package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 全局共用的缓存线程池
 */
public class CommonCachedExecutors {

    private static final ExecutorService sCachedExecutor = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService sScheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    public static void execute(Runnable runnable) {
        sCachedExecutor.execute(runnable);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        sScheduledExecutor.schedule(() -> sCachedExecutor.execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
    }
}
