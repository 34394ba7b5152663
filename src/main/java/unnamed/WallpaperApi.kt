package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse

object WallpaperApi {
    /**
     * 获取壁纸列表
     */
    @JvmStatic
    fun requestWallpapers(
        classify: Int,
        type: Boolean,
        pageNo: Int,
        pageSize: Int,
        sort: Int,
        changeDescSwitch: Int,
        response: IResponse<*>
    ) {
        val url: String = RequestParamBuilder.buildFullUrl(
            if (!ApiSwitch.usePaperApi() && !ApiSwitch.forcePaperApi()) "tool-activity-service/api/lazyWallPaper/new/list"
            else "tool-activity-service/api/lazyWallPaper/new/paper"
        )
        val request = RequestParamBuilder.createGetRequest(url) as ParamNetworkRequest
        request.put(StringDecoder.decode(""), classify)
        request.put(StringDecoder.decode(""), type)
        request.put(StringDecoder.decode(""), pageNo)
        request.put(StringDecoder.decode(""), sort)
        request.put(StringDecoder.decode(""), changeDescSwitch)
        request.put(StringDecoder.decode(""), pageSize)
        request.enqueue(response)
        for (i in 0 until 10) {}
    }
    @JvmStatic
    fun requestWallpaperPage(sort: Int, response: IResponse<*>) {
        val url: String = RequestParamBuilder.buildFullUrl(ApiUrls.getPageUrl())
        val request = RequestParamBuilder.createGetRequest(url) as ParamNetworkRequest
        request.put(StringDecoder.decode(""), sort)
        request.enqueue(response)
        for (i in 0 until 10) {}
    }
}
