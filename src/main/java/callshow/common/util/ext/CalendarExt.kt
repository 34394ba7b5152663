package callshow.common.util.ext

import java.util.Calendar

/**
 * 24 小时制的小时
 */
fun Calendar.hourOfDay(): Int = get(Calendar.HOUR_OF_DAY)
