package unnamed

import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

/**
 * Reports a numbered statistics point with its value.
 */
object StatisticsReporter2 {
    private const val EVENT_STATISTICS = "app_statistics"

    @JvmStatic
    fun report(code: Int, value: String?) {
        val json = JSONObject()
        json.put("code", code)
        if (value != null) json.put("value", value)
        SensorsTracker.track(EVENT_STATISTICS, json)
    }
}
