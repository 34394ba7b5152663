/*
 * ARouter service contract that other modules use to ask whether the project app is ready, preload
 * it, and check whether preloading has run.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface PushProvider:IProvider {

    /**
     * 当前项目app是否可以使用了
     */
    fun isReady():Boolean

    /**
     * 对项目app进行预加载
     */
    fun preload(context: Context)

    /**
     * 获取当前项目app是否已经预加载
     */
    fun isPreloaded(): Boolean
}
