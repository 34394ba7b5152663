package callshow.common.bean

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.quavafen.callshow.StringDecoder

/**
 * 常见问题入口
 */
object FunctionManager {

    @JvmStatic
    fun question() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode("")))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            Utils.getApp().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
