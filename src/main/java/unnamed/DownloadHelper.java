/*
 * Helpers for a FileDownloader-based download service. Three checks look for an existing file, a
 * task still downloading, or another task using the same temp path. When a check hits, it pushes a
 * message snapshot into MessageSnapshotFlow and returns true so the caller can stop starting the
 * task. The class also builds thread pools whose threads are named by NamedThreadFactory. It holds
 * an application Context that setAppContext sets and getAppContext returns.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadHelper {
    /**
     * Holds whatever Context was passed to setAppContext, and is null until that call.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * If the file at {@code path} already exists, passes a message snapshot for it on.
     *
     * @return true if the file already exists, otherwise false.
     */
    public static boolean notifyFileExists(final int downloadId, final String path,
                                           final boolean isDirectory, final boolean notifyBeforeTask) {

        // A directory request always returns false, whatever the path.
        if (isDirectory) {
            return false;
        }

        if (path != null) {
            final File requestPathFile = new File(path);
            if (requestPathFile.exists()) {
                // The snapshot says the old file can be reused and is posted to the flow before
                // true is returned.
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                        com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchCanReusedOldFile(downloadId,
                                requestPathFile, notifyBeforeTask));
                return true;
            }
        }
        return false;
    }

    /**
     * Fixed-size pool: core and maximum size are both threadCount and the queue is unbounded, so
     * extra tasks wait in the queue instead of adding threads.
     */
    public static ThreadPoolExecutor createThreadPool(final int threadCount, final String name) {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                threadCount,
                threadCount,
                15L, TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory(name));
        // Allowing core threads to time out lets idle threads end after 15 seconds, so an unused
        // pool drops to zero threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static boolean notifyCompleted(final int downloadId,
                                          final FileDownloadModel model,
                                          final com.liulishuo.filedownloader.IThreadPoolMonitor idGenerator,
                                          final boolean notifyBeforeTask) {
        // When the monitor reports this model as downloading, a warn snapshot with the bytes so
        // far and the total is posted for downloadId.
        if (idGenerator.isDownloading(model)) {
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                    com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchWarn(downloadId,
                            model.getSoFar(), model.getTotal(), notifyBeforeTask));
            return true;
        }

        return false;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean notifyPathConflict(int downloadId, long totalBytes,
                                             String tempFilePath,
                                             String targetFilePath,
                                             com.liulishuo.filedownloader.IThreadPoolMonitor idGenerator) {
        // If either path is null, no conflict check is made and the result is false.
        if (targetFilePath == null || tempFilePath == null) {
            return false;
        }

        final int existDownloadId = idGenerator.findRunningTaskIdBySameTempPath(tempFilePath,
                downloadId);

        // An id of 0 from the monitor means no other running task uses this temp path.
        final boolean isPathConflict = existDownloadId != 0;
        if (isPathConflict) {
            // The error snapshot for downloadId carries the other task's id and both paths inside
            // the exception.
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                    com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchException(downloadId, totalBytes,
                            new PathConflictException(existDownloadId, tempFilePath,
                                    targetFilePath)
                    ));
            return true;
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * No core threads and a SynchronousQueue mean each task goes to an idle thread or a new one,
     * up to Integer.MAX_VALUE threads; idle threads end after 15 seconds.
     */
    public static ThreadPoolExecutor createCachedThreadPool(final String name) {
        return new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                15L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(name));
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        /**
         * Thread group of the thread that builds the factory; every thread it creates joins that
         * group.
         */
        private final ThreadGroup mGroup = Thread.currentThread().getThreadGroup();
        private final AtomicInteger mThreadNumber = new AtomicInteger(1);
        private final String mNamePrefix;

        NamedThreadFactory(final String prefix) {
            // LogBuilder combines "FileDownloader-" with the given name to form the prefix of each
            // thread name.
            mNamePrefix = LogBuilder.buildPrefix("FileDownloader-", prefix);
        }

        @Override
        public Thread newThread(final Runnable r) {
            final Thread t;
            // The name comes from LogBuilder.appendNumber applied to the per-factory counter and
            // the prefix; a stack size of 0 means no specific stack size is requested.
            t = new Thread(mGroup, r,
                    LogBuilder.appendNumber(
                            mThreadNumber, new StringBuilder().append(mNamePrefix)),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so these
            // lines reset them to non-daemon and normal priority.
            if (t.isDaemon()) t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
