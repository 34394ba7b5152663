package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * 统计缓存：事件写入本地库，攒够一批或触发 flush 时上传，上传成功后标记
 */
public class FlushCallbackImpl implements StatFlushCallback {

    private static final String TAG = "StatCache";
    // 库中待上传事件达到此数量时自动上传
    private static final int UPLOAD_BATCH_SIZE = 20;

    private final StatCacheHandler handler;

    public FlushCallbackImpl(StatConfig config) {
        handler = new StatCacheHandler(config, this);
        handler.requestFlush();
    }

    @Override
    public void flush() {
        handler.triggerUpload();
    }

    @Override
    public void flush(int reason) {
        if (DebugFlags.debug) {
            Log.d(TAG, "upload cached stats, reason " + reason);
        }
    }

    public void cache(JSONObject response) {
        handler.handleUploadResult(response);
    }

    public void record(String eventName, JSONObject content) {
        handler.recordEvent(eventName, content);
        handler.scheduleUploadCheck(UPLOAD_BATCH_SIZE);
    }
}
