/*
 * Builds Volley request queues that share a disk cache under the app's cache directory.
 * getRequestQueue lazily keeps one queue whose network thread count comes from the CPU count.
 * getRequeQueueRespondInAsyn lazily keeps a second queue with three network threads, and that
 * queue delivers its responses through SERIAL_EXECUTOR. SERIAL_EXECUTOR runs those callbacks one
 * at a time, in order, on THREAD_POOL_EXECUTOR threads.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogBuilder;

/**
 * Volley框架调用管理类
 */
public class NetWorker {

    private static RequestQueue sRequestQueue;

    private static RequestQueue sAsynRequestQueue;

    /**
     * 创建请求队列
     *
     * @param context 上下文
     * @returns 请求队列
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context,int poolSize) {
        // Each call starts a new queue with its own poolSize network dispatcher threads, so the
        // caller owns it; getRequeQueueRespondInAsyn keeps the one it gets.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // Delivering through SERIAL_EXECUTOR, not Volley's default main-thread delivery, runs
        // listeners on pool threads, one after another.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,poolSize, new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }

    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3 ;

    /*
     * 获取请求队列
     */
    public synchronized static RequestQueue getRequeQueueRespondInAsyn(Context context) {
        // Synchronized on the class, so concurrent first calls create one queue, and only the
        // first caller's context is used.
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue=getAsynRequeQueueRespond(context,ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        return sAsynRequestQueue;
    }

    /*
     * 获取请求队列
     */
    public synchronized static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        return sRequestQueue;
    }

    /*
     * 创建请求队列
     */
    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // Thread count is MAXIMUM_POOL_SIZE kept within 4..6. One CPU gives 3, which is raised to
        // 4. Two CPUs give 5. Three or more give 7 or more, which is capped at 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        queue.start();
        return queue;
    }

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        /**
         * Wraps each task so that finishing it, even by throwing, starts the next queued one, and
         * starts a task here only when none is active. Example: A then B arrive, A starts at once,
         * and B waits in mTasks until A's finally polls it.
         */
        public synchronized void execute(final Runnable task) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        /**
         * Leaves mActive null when the deque is empty, so the next execute restarts the chain.
         * THREAD_POOL_EXECUTOR is assigned later in static initialization, but it is only read
         * here once a task arrives.
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 CPUs the pool has 5 core threads and at most 9. Threads beyond the core start only
     * when the 128-slot queue is full, and idle ones end after one second.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            return new Thread(r, LogBuilder.appendNextIndex(mCount, builder));
        }
    };

    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    }

    private NetWorker() {
    }

}
