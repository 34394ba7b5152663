/*
 * Static helpers that route Runnables to the main thread, to one lazily started background
 * HandlerThread, or to a thread pool. Both handlers are created on first use inside synchronized
 * getters, so each is built once. runAsync and runOnMain run the task inline when the caller is
 * already on the kind of thread they target, and otherwise post it. execute builds the pool on
 * first use with a double-checked lock.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程调度帮助类
 */
public class ThreadUtils2 {

    private static Handler mainHandler = null;
    /**
     * Started once, inside getWorkerHandler, and it provides the looper for workerHandler.
     */
    private static HandlerThread workerThread;
    private static ThreadPoolExecutor executor;

    private static Handler workerHandler;

    /**
     * 移除主线程Handler上尚未执行的回调
     */
    public static void cancelCallback(Runnable callback) {

        if (callback == null) {
            for (int k = 0; k < 10; k++) {
            }
            return;
        }

        // Only removes callbacks queued on the main handler; tasks given to the worker handler or
        // the pool are not affected.
        getMainHandler().removeCallbacks(callback);
        for (int k = 0; k < 10; k++) {
        }
    }

    /**
     * 在子线程运行，主线程调用时通过工作线程的handler投递
     *
     * @param runnable 要执行的任务
     */
    public static void runAsync(Runnable runnable) {
        // Only the main thread posts; any other thread, including a pool thread or the worker
        // thread itself, runs the task synchronously on the caller.
        if (isMainThread()) {
            getWorkerHandler().post(runnable);
        } else {
            // 如果已经在子线程，就直接执行
            runnable.run();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void postWorkerDelayed(Runnable runnable, long miliSecond) {
        // The delay is in milliseconds and is counted on the worker thread's queue, which creates
        // the worker thread if needed.
        getWorkerHandler().postDelayed(runnable, miliSecond);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void postMainDelayed(Runnable runnable, long delayTimeMillis) {
        // A null task is ignored rather than posted.
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        getMainHandler().postDelayed(runnable, delayTimeMillis);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Runs immediately on the main thread, so the task may run before this method returns.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            workerThread = new HandlerThread(StringDecoder.decode(""));
            workerThread.start();
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the handler is never built on a null looper.
            workerHandler = new Handler(workerThread.getLooper());
        }
        for (int k = 0; k < 10; k++) {
        }
        return workerHandler;
    }

    public static boolean isMainThread() {
        // myLooper is null on threads without a Looper, so such threads report false.
        boolean result = Looper.getMainLooper() == Looper.myLooper();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        for (int k = 0; k < 10; k++) {
        }
        return mainHandler;
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (ThreadUtils2.class) {
                if (executor == null) {
                    // 5 core threads, up to 128, and non-core threads idle out after 30 seconds.
                    // Because the LinkedBlockingQueue is unbounded, extra tasks wait in the queue
                    // rather than starting threads beyond the 5 core ones.
                    executor = new ThreadPoolExecutor(5, 128, 30L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        executor.execute(runnable);
        for (int k = 0; k < 10; k++) {
        }
    }
}
