/*
 * Requests wallpaper categories of one type from the category endpoint and delivers the parsed
 * list, or a fixed error message, through the caller's callbacks.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse

class WallpaperCategoryRepo {

    fun fetchCategories(
        type: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val request = RequestParamBuilder.createGetRequest(
            RequestParamBuilder.buildFullUrl(ApiUrls.categoryPath())
        )
        request.addParam("type", type)

        request.enqueue(object : IResponse<Any> {
            override fun onFailure(code: String?, msg: String?) {
                // The server's code and msg are dropped, so the caller always receives the same
                // message.
                failCallback.invoke("网络开小差，请重新加载")
            }

            override fun onSuccess(data: Any?) {
                try {
                    // The payload is turned back into text and parsed as a JSON array of
                    // WallPaperCategoryBean. A parse failure sends the same message as a network
                    // failure, so the caller cannot tell the two apart.
                    val beans = JSON.parseArray(
                        data.toString(),
                        WallPaperCategoryBean::class.java
                    )
                    successCallback.invoke(beans)
                } catch (e: Exception) {
                    e.printStackTrace()
                    failCallback.invoke("网络开小差，请重新加载")
                }
            }
        })
    }
}
