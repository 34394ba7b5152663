package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 应用安装完成：不再等待该包名的下载任务
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    final DownloadQueue tracker;

    DownloadCompleteReceiver(final DownloadQueue queue) {
        this.tracker = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        tracker.visibleTags.remove(packageName);
        tracker.release();
    }
}
