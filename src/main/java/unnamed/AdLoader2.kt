package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

object AdLoader2 {

    @JvmStatic
    fun createAdWorker(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker =
        AdWorker(context, request, params, listener)

    /**
     * 拉横幅广告放进 [container]，加载后展示
     */
    @JvmStatic
    fun loadBanner(context: Context, sceneId: String, container: ViewGroup): AdWorker {
        val params = AdWorkerParams()
        params.bannerContainer = container
        var worker: AdWorker? = null
        worker = createAdWorker(context, SceneAdRequest(sceneId), params, object : AdEventListener() {
            override fun onAdLoaded() {
                val activity = container.context as? Activity
                if (activity != null && DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    worker?.show(activity)
                }
            }
        })
        if (DeviceFlags.isAdEnabled()) {
            worker.load()
        }
        return worker
    }

    /**
     * 拉插屏广告，加载后展示；关闭、失败都交给 [listener]
     */
    @JvmStatic
    fun loadInterstitial(activity: Activity, sceneId: String, listener: AdCallbackListener): AdWorker {
        var worker: AdWorker? = null
        worker = createAdWorker(activity, SceneAdRequest(sceneId), null, object : AdEventListener() {
            override fun onAdLoaded() {
                if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    worker?.show(activity)
                } else {
                    listener.onAdShowFailed()
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
            }

            override fun onAdFailed(msg: String?) {
                listener.onAdFailed(msg)
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                listener.onAdShowFailed(errorInfo)
            }
        })
        if (DeviceFlags.isAdEnabled()) {
            worker.load()
        } else {
            listener.onAdFailed(null)
        }
        return worker
    }

    interface AdCallbackListener {
        fun onAdClosed()

        fun onAdFailed(msg: String?)

        fun onAdShowFailed()

        fun onAdShowFailed(errorInfo: ErrorInfo?)
    }
}
