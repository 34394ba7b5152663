/*
 * Text view that paints its text with a three-color linear gradient running diagonally from the
 * top-left to the bottom-right corner. The shader depends on the view's width and height. It is
 * therefore rebuilt in onLayout only when the bounds changed.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val gradientColors: IntArray = intArrayOf(
        Color.parseColor(StringDecoder.decode("")), Color.parseColor(
            StringDecoder.decode(
                ""
            )
        ),
        Color.parseColor(StringDecoder.decode(""))
    )
    /**
     * Puts the three colors at the start, middle and end; LinearGradient needs this array to be as
     * long as gradientColors.
     */
    private val gradientPositions: FloatArray = floatArrayOf(0f, 0.5f, 1f)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val paint = paint
            val linearGradient = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            // A shader on the text paint takes the place of the text color when the glyphs are
            // drawn.
            paint.setShader(linearGradient)
        }
    }
}
