package callshow.common.util

import com.obraren.tool.statistics.SensorsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object EventReporter {
    private var startTime = 0L

    /** Starts the launch clock that later reports measure their duration from. */
    @JvmStatic
    fun init() {
        startTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun report(event: String?) = send(event)

    @JvmStatic
    fun report(event: String?, flag: Boolean, type: Int) =
        send(event, "flag" to flag, "type" to type, "duration" to duration())

    @JvmStatic
    fun reportEvent(event: String?, state: String?) = send(event, "state" to state)

    @JvmStatic
    fun record(event: String?, success: Boolean) = send(event, "success" to success, "duration" to duration())

    /** Sets a flag that every later event carries. */
    @JvmStatic
    fun setFlag(name: String?, value: Boolean) {
        if (name.isNullOrEmpty()) return
        SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().put(name, value))
    }

    private fun duration(): Long? = if (startTime > 0) System.currentTimeMillis() - startTime else null

    private fun send(event: String?, vararg properties: Pair<String, Any?>) {
        if (event.isNullOrEmpty()) return
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        SensorsTracker.track(event, json)
    }
}
