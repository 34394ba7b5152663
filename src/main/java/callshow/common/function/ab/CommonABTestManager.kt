package callshow.common.function.ab

import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/**
 * AB tests: the server puts this device in a group of each test.
 * A callback gets a result code (0: the server's group, -1: no group, the default behaviour runs) and the group.
 */
object CommonABTestManager {
    const val CODE_GROUP = 0
    const val CODE_NO_GROUP = -1

    private val groups = HashMap<Int, String>()

    /** Fetches the groups of every test. */
    @JvmStatic
    fun requestConfig() {
        RequestParamBuilder.createGetRequest(url()).enqueue(object : IResponse<JSONObject> {
            override fun onSuccess(body: JSONObject?) {
                body?.forEach { (key, group) ->
                    val id = key.toIntOrNull()
                    if (id != null && group != null) groups[id] = group.toString()
                }
            }

            override fun onFailure(errorCode: String?, message: String?) {
            }
        })
    }

    /** The group of test [id]: the one fetched in this process, else asks the server. */
    @JvmStatic
    fun runAbTest(id: Int, callback: (Int, String?) -> Unit) {
        val group = groups[id]
        if (group != null) {
            callback(CODE_GROUP, group)
        } else {
            request(id, callback)
        }
    }

    /** The group of test [id], asked of the server each time. */
    @JvmStatic
    fun requestAbTest(id: Int, callback: (Int, String?) -> Unit) {
        request(id, callback)
    }

    /** The group of test [id], asked of the server once a process. */
    @JvmStatic
    fun runTestByLifecycle(id: Int, callback: (Int, String?) -> Unit) {
        runAbTest(id, callback)
    }

    private fun url() = RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))

    private fun request(id: Int, callback: (Int, String?) -> Unit) {
        val request = RequestParamBuilder.createGetRequest(url())
        request.addParam(StringDecoder.decode(""), id)
        request.enqueue(object : IResponse<String> {
            override fun onSuccess(body: String?) {
                if (!body.isNullOrEmpty()) {
                    groups[id] = body
                    callback(CODE_GROUP, body)
                } else {
                    callback(CODE_NO_GROUP, null)
                }
            }

            override fun onFailure(errorCode: String?, message: String?) {
                callback(CODE_NO_GROUP, null)
            }
        })
    }
}
