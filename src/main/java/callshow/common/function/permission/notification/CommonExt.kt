package callshow.common.function.permission.notification

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import unnamed.DeviceFlags

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = DeviceFlags.dpToPx(this)

/**
 * 把参数放进 Intent 的 extras
 */
fun Intent.withExtras(vararg extras: Pair<String, Any?>): Intent {
    for ((key, value) in extras) {
        when (value) {
            is Boolean -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
        }
    }
    return this
}
