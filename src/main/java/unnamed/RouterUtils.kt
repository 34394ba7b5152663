/*
 * Wraps ARouter so callers can jump to a route given as a URI string, using one static call.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtils {

    /**
     * 路由跳转
     *
     * @param url     路由
     * @param context Context
     */
    @JvmStatic
    fun navigate(url: String?, context: Context?) {
        // A null or empty url ends the call silently, with no navigation and no callback.
        if (url.isNullOrEmpty())
            return

        try {
            // Exceptions from Uri.parse or from ARouter are printed and not rethrown. An unmatched
            // route reaches onLost, which only defers to the base callback, and onArrival does
            // nothing.
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, object : NavCallback() {
                override fun onLost(postcard: Postcard) {
                    super.onLost(postcard)
                }

                override fun onArrival(postcard: Postcard) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
