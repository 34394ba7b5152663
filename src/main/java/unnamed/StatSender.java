package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 把一批缓存的统计事件组装后交给 StatConfig 发送
 */
final class StatSender {

    private final StatConfig config;

    StatSender(StatConfig config) {
        this.config = config;
    }

    void send(List<Stat> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        JSONArray events = new JSONArray();
        for (Stat stat : sessions) {
            JSONObject event = new JSONObject();
            try {
                event.put(StringDecoder.decode(""), stat.sessionId);
                event.put("event_name", stat.eventName);
                event.put("content", stat.content);
                event.put("time", stat.statCacheTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            events.put(event);
        }
        JSONObject stats = new JSONObject();
        try {
            stats.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.sendStats(stats);
    }
}
