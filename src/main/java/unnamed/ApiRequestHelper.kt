package unnamed

import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder

object ApiRequestHelper {

    @JvmStatic
    fun buildParams(data: ThemeRequestData): Map<String, Any> = linkedMapOf(
        StringDecoder.decode("") to data.classify,
        StringDecoder.decode("") to data.type,
        StringDecoder.decode("") to data.pageNo,
        StringDecoder.decode("") to data.pageSize,
        StringDecoder.decode("") to data.sort,
        StringDecoder.decode("") to data.changeDescSwitch
    )

    @JvmStatic
    fun createApiCall(url: String, params: Map<String, Any>): ApiCall {
        val request = RequestParamBuilder.createPostRequest(url)
        for ((key, value) in params) {
            request.addParam(key, value)
        }
        return request
    }
}
