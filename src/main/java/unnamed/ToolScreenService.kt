/*
 * Exposes screen-capture readiness and preloading as a PushProvider that ARouter can find under a
 * fixed path. Each method delegates to CaptureScreenUtils. init does nothing, so any setup happens
 * only through preload.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ToolScreenService : PushProvider {

    override fun init(context: Context?) {}

    override fun isReady(): Boolean {
        val ready = CaptureScreenUtils.isReady()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return ready
    }

    override fun preload(context: Context) {
        CaptureScreenUtils.preload(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun isPreloaded(): Boolean {
        val preloaded = CaptureScreenUtils.isPreloaded()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return preloaded
    }
}
