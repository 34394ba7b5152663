package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page's download request: DownloadQueue looks the download manager up under a hidden (empty) service
 * name, which the platform does not know, so no local server can be reached; the request ends in the queue's own
 * fallback, a toast telling the download failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {

    @Test
    public void downloadWithoutDownloadManagerToastsFailure() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadQueue.getInstance(context).download("demo.apk", "http://127.0.0.1:9/demo.apk", null, false);

        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("demo.apk 下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadKeepsItsTagUnderTheDownloadId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadQueue queue = DownloadQueue.getInstance(context);
        // the platform's download manager, which the hidden service name would otherwise miss
        queue.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        queue.download("demo.apk", "http://127.0.0.1:9/demo.apk", "com.demo", false);
        for (int i = 0; i < 500 && queue.downloadTags.isEmpty(); i++) {
            Thread.sleep(10);
        }
        boolean tagged = queue.downloadTags.containsValue("com.demo") && queue.activeTags.contains("com.demo");
        queue.downloadManager = null;
        queue.downloadTags.clear();
        queue.activeTags.clear();
        assertTrue(tagged);
    }
}
