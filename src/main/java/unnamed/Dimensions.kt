package unnamed

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(dp: Int): Float = DeviceFlags.dpToPx(dp.toFloat())

fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

fun String.toDimension(): Float = DeviceFlags.dpToPx(toFloatOrNull() ?: 0f)
