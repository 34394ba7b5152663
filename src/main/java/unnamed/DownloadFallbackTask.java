package unnamed;

import android.widget.Toast;

import com.xm.ark.R;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 下载任务无法加入下载队列时，提示下载失败
 */
class DownloadFallbackTask implements Runnable {

    final DownloadQueue queue;
    final String title;

    DownloadFallbackTask(DownloadQueue queue, String title) {
        this.queue = queue;
        this.title = title;
    }

    @Override
    public void run() {
        String text = queue.appContext.getString(R.string.scenesdk_download_failed, title == null ? "" : title);
        ToastUtils.makeText(queue.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
