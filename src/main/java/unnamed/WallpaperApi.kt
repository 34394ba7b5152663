/*
 * Builds paged wallpaper GET requests through RequestParamBuilder, adds query parameters under
 * decoded names, and hands each request to the IResponse passed in.
 */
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
        // The list path is chosen only when both AdConfigPrefs flags are false; if either is set,
        // the paper path is used.
        val url: String = RequestParamBuilder.buildFullUrl(
            if (!AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()) "tool-activity-service/api/lazyWallPaper/new/list"
            else "tool-activity-service/api/lazyWallPaper/new/paper"
        )
        // The builder's result is cast to ApiRequest, which throws ClassCastException if it is of
        // another type.
        val request = RequestParamBuilder.createGetRequest(url) as ApiRequest
        request.addParam(StringDecoder.decode(""), classify)
        request.addParam(StringDecoder.decode(""), type)
        request.addParam(StringDecoder.decode(""), pageNo)
        request.addParam(StringDecoder.decode(""), sort)
        request.addParam(StringDecoder.decode(""), changeDescSwitch)
        request.addParam(StringDecoder.decode(""), pageSize)
        request.enqueue(response)
        for (i in 0 until 10) {}
    }
    @JvmStatic
    fun requestWallpaperPage(sort: Int, response: IResponse<*>) {
        // This variant takes its path from ApiUrls.pagePath and sends only the sort parameter.
        val url: String = RequestParamBuilder.buildFullUrl(ApiUrls.pagePath())
        val request = RequestParamBuilder.createGetRequest(url) as ApiRequest
        request.addParam(StringDecoder.decode(""), sort)
        request.enqueue(response)
        for (i in 0 until 10) {}
    }
}
