/*
 * Handles a broadcast about a finished download. When the action matches, it queries the
 * DownloadQueue's DownloadManager for that download id and, on a successful status, reads a local
 * file path and hands the file to AppUtils.gotoInstall. It then maps the id to its task key
 * through downloadTags, removes that key from activeTags and calls release on the queue, whether
 * the download succeeded or not.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

class DownloadCompleteReceiver2 extends BroadcastReceiver {

    /**
     * Supplies the download manager, the app context and the id-to-key maps that this receiver
     * clears.
     */
    final DownloadQueue tracker;

    DownloadCompleteReceiver2(final DownloadQueue queue) {
        this.tracker = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        boolean matches = intent.getAction().equals(StringDecoder.decode(""));
        if (matches) {
            // The id falls back to -1 when the extra is absent; the query then matches no row, so
            // path stays null and no install starts, but the cleanup below still runs.
            long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1L);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = null;
            String path = null;
            boolean completed = false;
            try {
                cursor = tracker.downloadManager.query(query);
                // moveToFirst is false when no row matches the id, and any status other than
                // successful also leaves path null.
                if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    if (Build.VERSION.SDK_INT > 23) {
                        // Newer platforms report a URI, older ones a plain file name
                        String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        if (uri != null) {
                            path = Uri.parse(uri).getPath();
                        }
                    } else {
                        path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                }
                completed = true;
            } catch (Exception e) {
                e.printStackTrace();
                completed = true;
            } finally {
                // Closing in finally releases the cursor on both the normal and the exception
                // path.
                if (cursor != null) {
                    cursor.close();
                }
                if (!completed && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            if (path != null) {
                AppUtils.gotoInstall(tracker.appContext, new File(path));
            }
            // Cleanup runs for failed downloads too, so the task key is freed either way.
            String taskKey = tracker.downloadTags.get(downloadId);
            tracker.activeTags.remove(taskKey);
            tracker.release();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
