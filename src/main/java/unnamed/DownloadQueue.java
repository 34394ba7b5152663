/*
 * Keeps one process-wide queue that hands file downloads to the system DownloadManager and
 * remembers which caller tag each download id belongs to. download starts a new thread that calls
 * enqueueDownload, which fetches the DownloadManager on first use, builds a request that saves
 * into the app download directory, and on success records the tag in the shared collections. The
 * constructor registers two broadcast receivers that are given this queue; release unregisters
 * them and drops the singleton only once no active or visible tags remain. If building or
 * enqueueing a request throws, a fallback task carrying the title is posted to the main looper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xm.ark.base.common.BaseConstants;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadQueue {

    Context appContext;
    DownloadManager downloadManager;
    /**
     * Tags of enqueued downloads; a synchronized list because enqueueDownload runs on background
     * threads.
     */
    List<String> activeTags;
    /**
     * Subset of tags that were enqueued with isVisible true.
     */
    List<String> visibleTags;
    /**
     * Maps the DownloadManager task id to the caller's tag; filled only for non-empty tags.
     */
    ConcurrentHashMap<Long, String> downloadTags;
    private BroadcastReceiver completeReceiver;
    private BroadcastReceiver actionReceiver;

    private DownloadQueue(Context context) {
        appContext = context.getApplicationContext();
        activeTags = Collections.synchronizedList(new ArrayList<>());
        visibleTags = Collections.synchronizedList(new ArrayList<>());
        downloadTags = new ConcurrentHashMap<>();

        completeReceiver = new DownloadCompleteReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        appContext.registerReceiver(completeReceiver, filter);

        actionReceiver = new DownloadCompleteReceiver2(this);
        appContext.registerReceiver(actionReceiver,
                new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Does nothing while either tag list is non-empty; otherwise unregisters both receivers and
     * clears instance, so the next getInstance builds and registers a fresh queue.
     */
    final void release() {
        if (activeTags.isEmpty() && visibleTags.isEmpty()) {
            appContext.unregisterReceiver(completeReceiver);
            appContext.unregisterReceiver(actionReceiver);
            activeTags.clear();
            visibleTags.clear();
            downloadTags.clear();
            instance = null;
        }
    }

    private static volatile DownloadQueue instance;

    /**
     * Double-checked locking on the volatile instance; only the context from the call that creates
     * the queue is used, and later arguments are ignored.
     */
    public static DownloadQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static and given the queue explicitly so the worker thread started by download can call it;
     * the DownloadManager is looked up once and then reused.
     */
    static void enqueueDownload(DownloadQueue queue, String title, String url,
                                String tag, boolean isVisible) {
        if (queue.downloadManager == null) {
            queue.downloadManager = (DownloadManager) queue.appContext.getSystemService(StringDecoder.decode(""));
        }

        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request req = new DownloadManager.Request(downloadUri);

            // A null title falls back to the current epoch milliseconds as the file name.
            String fileName = (title == null) ? String.valueOf(System.currentTimeMillis()) : title;
            // The decoded suffix is appended only when the name doesn't already end with it, so it
            // is never doubled.
            String fullName = fileName.endsWith(StringDecoder.decode(""))
                    ? fileName : fileName + StringDecoder.decode("");

            req.setDestinationInExternalPublicDir(
                    BaseConstants.Path.DOWNLOAD_APP_PATH,
                    fullName
            );

            String desc = (title == null ? "" : title) + StringDecoder.decode("");
            req.setDescription(desc);
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            req.setMimeType(StringDecoder.decode(""));
            req.allowScanningByMediaScanner();
            req.setVisibleInDownloadsUi(true);

            // enqueue returns the id DownloadManager uses for this download, which becomes the key
            // in downloadTags.
            long taskId = queue.downloadManager.enqueue(req);

            // Downloads with a null or empty tag are still enqueued but not tracked, so they never
            // hold off release.
            if (!TextUtils.isEmpty(tag)) {
                queue.downloadTags.put(taskId, tag);
                queue.activeTags.add(tag);

                if (isVisible) {
                    queue.visibleTags.add(tag);
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from parsing a malformed url, lands here; the fallback
            // is posted to the main looper because this code runs on a worker thread.
            new Handler(Looper.getMainLooper())
                    .post(new DownloadFallbackTask(queue, title));
        }
    }

    /**
     * Each call spawns its own thread, so several downloads can enqueue concurrently and in any
     * order, which is why the tag collections are thread-safe.
     */
    public void download(String title, String url, String tag, boolean isVisible) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(DownloadQueue.this, title, url, tag, isVisible);
            }
        }).start();
    }
}
