package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/**
 * 把参数放进 Fragment 的 arguments（保留已有参数）
 */
fun Fragment.putArgs(vararg args: Pair<String, Any?>) {
    val bundle = arguments ?: bundleOf()
    bundle.putAll(bundleOf(*args))
    arguments = bundle
}

/**
 * 当天零点的时间戳
 */
fun Calendar.startOfDayMillis(): Long {
    val day = clone() as Calendar
    day.set(Calendar.HOUR_OF_DAY, 0)
    day.set(Calendar.MINUTE, 0)
    day.set(Calendar.SECOND, 0)
    day.set(Calendar.MILLISECOND, 0)
    return day.timeInMillis
}

/**
 * 日期文本，如 2024-01-31
 */
fun Calendar.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)

/**
 * 倒计时：每秒回调剩余秒数，结束时回调 onFinish
 */
fun launchCountDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }

/**
 * 星期文本，按本地语言
 */
fun Calendar.toWeekDayText(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(time)

/**
 * 读取 arguments 中 putArgs 放入的参数
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.params(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.requireArguments().get(key) as T }
