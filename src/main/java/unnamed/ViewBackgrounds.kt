/*
 * Top-level helpers that give a View a rounded DrawableCreator background from color strings and
 * four corner strings converted by toDimension. Other helpers change visibility only when it
 * differs, and one runs a two-number function only on non-null, non-zero inputs. Each background
 * setter does its parsing and building inside a try. If a color string or a conversion throws, the
 * view keeps its current background and the exception is swallowed.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

/**
 * 圆角背景设置
 *
 * @param view 目标View
 * @param colorStr 单色值字符串(如"#FF0000")
 * @param topLeft 左上圆角
 * @param topRight 右上圆角
 * @param bottomLeft 左下圆角
 * @param bottomRight 右下圆角
 */
fun setRoundedSolidBackground(
    view: View,
    @Size(min = 1) colorStr: String,
    topLeft: String,
    topRight: String,
    bottomLeft: String,
    bottomRight: String
) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
    // "#GG0000". Execution then jumps to the catch before the background is assigned.
    try {
        val builder = DrawableCreator.Builder()
            .setCornersRadius(
                topLeft.toDimension(),
                topRight.toDimension(),
                bottomLeft.toDimension(),
                bottomRight.toDimension()
            )
            .setSolidColor(Color.parseColor(colorStr))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

/**
 * 显示View并安全校验
 */
fun View?.showView() {
    // A null receiver is ignored. Visibility is written only when it differs, so repeated calls do
    // not reassign it.
    if (this != null) {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    }
}

/**
 * 隐藏View并安全校验
 */
fun View?.hideView() {
    // Uses GONE, so the hidden view also gives up its layout space.
    if (this != null) {
        if (visibility != View.GONE) visibility = View.GONE
    }
}

/**
 * 渐变背景设置
 * 
 * @param startColor 渐变开始颜色
 * @param endColor 渐变结束颜色
 * @param topLeft 左上圆角
 */
fun setGradientBackground(
    view: View,
    startColor: String,
    endColor: String,
    topLeft: String,
    topRight: String,
    bottomLeft: String,
    bottomRight: String,
    gradientStrokeWidth: String = StringDecoder.decode(""),
) {
    try {
        val gradientBuilder = DrawableCreator.Builder()
            .setCornersRadius(
                topLeft.toDimension(),
                topRight.toDimension(),
                bottomLeft.toDimension(),
                bottomRight.toDimension()
            )
        gradientBuilder.setStrokeWidth(gradientStrokeWidth.toDimension())
        // The gradient runs from startColor to endColor. Either parse failure skips the whole
        // background, including the stroke width set above.
        gradientBuilder.setGradientColor(android.graphics.Color.parseColor(startColor), android.graphics.Color.parseColor(endColor))
        view.background = gradientBuilder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

/**
 * 安全双参数运算
 *
 * @param [first] 第一个可空数字参数
 * @param [second] 第二个可空数字参数
 * @param [function] 需要执行的运算函数
 * @return 运算结果（运算条件未满足时返回null）
 */
fun <T1: Number, T2: Number, R> invokeIfBothNotNull(
    first: T1?,
    second: T2?,
    function: (T1, T2) -> R
): R? {
    // Returns null when either argument is null or counts as zero. For example, (8, 2) with
    // division returns 4, while (8, 0) returns null without calling function.
    return if (listOf(first, second).all { it != null } && allNonZero(first!!, second!!)) {
        function(first!!, second!!)
    } else {
        null
    }
}

private fun <T : Number> allNonZero(vararg numbers: T): Boolean {
    // Compares each value by equals against the Int 0. Only an Int zero counts as zero here, so
    // values such as 0L or 0.0 pass.
    return numbers.all { it != 0 }
}

/**
 * 描边背景设置
 *
 * @param view 目标View
 * @param strokeColorStr 描边颜色字符串(如"#FF0000")
 * @param strokeWidth 描边宽度
 * @param topLeft 左上圆角
 */
fun setStrokeBackground(
    view: View,
    strokeColorStr: String,
    topLeft: String,
    topRight: String,
    bottomLeft: String,
    bottomRight: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        // Sets only a stroke and corners, with no solid fill color.
        val builder = DrawableCreator.Builder()
            .setCornersRadius(
                topLeft.toDimension(),
                topRight.toDimension(),
                bottomLeft.toDimension(),
                bottomRight.toDimension()
            )
            .setStrokeWidth(
                strokeWidth.toDimension()
            )
            .setStrokeColor(Color.parseColor(strokeColorStr))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}
