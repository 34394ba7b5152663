package callshow.common.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * 图片加载中的占位图：一块浅灰色
 */
object ImagePlaceholders {

    @JvmStatic
    fun defaultPlaceholder(): Drawable = ColorDrawable(Color.LTGRAY)
}
