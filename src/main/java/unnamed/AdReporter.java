package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDao;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 统计事件先写入本地库，再成批上传
 */
public class AdReporter {

    private static volatile AdReporter instance;

    private final Context context;

    private AdReporter(Context context) {
        this.context = context.getApplicationContext();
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
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = eventName;
        stat.content = data == null ? null : data.toString();
        stat.statCacheTime = System.currentTimeMillis();
        CommonCachedExecutors.execute(() -> StatDatabaseHolder.getDao().insert(stat));
    }

    public void report(String eventName, JSONObject data) {
        addEvent(eventName, data);
        flush();
    }

    public void uploadSnapshot(JSONObject snapshot) {
        report(StringDecoder.decode(""), snapshot);
    }

    /**
     * 上传本地库中未上传的事件，成功后标记已上传，失败时放回待上传
     */
    public void flush() {
        CommonCachedExecutors.execute(() -> {
            StatDao dao = StatDatabaseHolder.getDao();
            List<Stat> stats = dao.getPendingStats();
            if (stats == null || stats.isEmpty()) {
                return;
            }
            List<String> sessionIds = new ArrayList<>();
            JSONArray events = new JSONArray();
            for (Stat stat : stats) {
                sessionIds.add(stat.sessionId);
                JSONObject event = new JSONObject();
                try {
                    event.put("event_name", stat.eventName);
                    event.put("content", stat.content);
                    event.put("time", stat.statCacheTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                events.put(event);
            }
            dao.markUploading(sessionIds);
            JSONObject body = new JSONObject();
            try {
                body.put("events", events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetRequest.requestBuilder(context)
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), StringDecoder.decode(""), StringDecoder.decode("")))
                    .Json(body)
                    .Method(Request.Method.POST)
                    .Success(response -> CommonCachedExecutors.execute(() -> {
                        dao.markUploaded(sessionIds);
                        dao.deleteUploaded();
                    }))
                    .Fail(error -> CommonCachedExecutors.execute(dao::resetUnuploaded))
                    .build()
                    .request();
        });
    }
}
