package unnamed;

import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * 统计事件先写入本地缓存库，成批上传；应用进入后台时把缓存的事件上传
 */
public class AdReporter {

    private static volatile AdReporter instance;

    private final StatCacheNetController controller;

    private AdReporter(Context context) {
        Context appContext = context.getApplicationContext();
        controller = new StatCacheNetController(appContext);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ForegroundFlusher(this));
        }
    }

    public static AdReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter(context);
                }
            }
        }
        return instance;
    }

    public void addEvent(String eventName, JSONObject data) {
        controller.record(eventName, data);
    }

    /**
     * 记录事件并立即上传
     */
    public void report(String eventName, JSONObject data) {
        controller.record(eventName, data);
        controller.flush();
    }

    public void uploadSnapshot(JSONObject snapshot) {
        report(StringDecoder.decode(""), snapshot);
    }

    public void flush() {
        controller.flush();
    }
}
