/*
 * Answers a needShow callback, making at most one network check per 15 seconds. queryLaunchStatus
 * posts a request whose ToolLaunchResponse writes the request's start time into the shared
 * companion field, stores the flag in AdConfigPrefs and passes it to the callback. Inside the
 * window a stored preference answers at once instead. prepare hands its callback to
 * DeviceReporter's device report.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse

/**
 * 启动管理实现类
 */
@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : PermissionRequest {

    companion object {
        /**
         * Shared by all instances. Only a successful response updates it, so after a failure the
         * next query sends a new request.
         */
        private var lastRequestTime: Long = 0L

        @JvmStatic
        fun setLastRequestTime(lastRequestTime: Long) {
            ToolLaunchServiceImpl.lastRequestTime = lastRequestTime
        }
    }

    override fun init(context: Context?) {
    }

    override fun prepare(
        context: Context,
        preparedCallBack: () -> Unit
    ) {
        DeviceReporter.getInstance().reportDeviceInfo(
            context,
            preparedCallBack
        )
    }

    override fun queryLaunchStatus(callback: (needShow: Boolean) -> Unit) {
        val nowTime = TimeUtils.getNowMills()
        // Example: last success at 100000 ms and now 112000 ms gives a gap of 12000, which is not
        // over 15000, so the stored flag answers. At 116000 a new request is sent.
        if (nowTime - lastRequestTime > (15 * 1000)) {
            DeviceReporter.getInstance()
            RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode("")))
                .enqueue(ToolLaunchResponse(nowTime, callback))
        } else {
            //不用请求，请求间隔不超过15秒，直接取之前缓存的结果
            callback.invoke(AdConfigPrefs.isEnabledFlagThree())
        }
    }

    /**
     * Keeps the time the request started, not when it ended, so the 15-second window counts from
     * sending.
     */
    class ToolLaunchResponse(private val requestTime: Long,private val callback: (needShow: Boolean) -> Unit) : IResponse<Any> {

        override fun onSuccess(result: Any?) {
            // A non-Boolean result makes this cast throw before the time or flag is stored.
            val needShow = result as Boolean
            setLastRequestTime(requestTime)
            AdConfigPrefs.saveEnabledFlagOne(needShow)
            callback.invoke(needShow)
        }

        override fun onFailure(code: String, message: String) {
            //接口请求失败时默认展示
            callback.invoke(true)
            AdConfigPrefs.saveEnabledFlagOne(true)
        }
    }
}
