package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的记录与发送
 */
public interface StatConfig {

    void record(String eventName, JSONObject content);

    void sendStats(JSONObject stats);
}
