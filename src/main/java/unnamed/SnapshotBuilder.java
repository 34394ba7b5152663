package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化时的设备与配置快照
 */
public class SnapshotBuilder {

    public JSONObject build() {
        JSONObject snapshot = new JSONObject();
        try {
            snapshot.put("prdid", AdSdkManager.getProductId());
            snapshot.put("channel", AdSdkManager.getChannelName());
            snapshot.put("activity_channel", AdSdkManager.getActivityChannel());
            snapshot.put("process", AdSdkManager.getProcessName());
            snapshot.put("sdk_int", Build.VERSION.SDK_INT);
            snapshot.put("model", Build.MODEL);
            snapshot.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return snapshot;
    }
}
