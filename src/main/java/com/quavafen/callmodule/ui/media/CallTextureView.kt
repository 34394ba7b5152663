/*
 * TextureView that can fill the whole view with video while keeping the video's aspect ratio,
 * cropping whatever overflows; the scaling is applied only when onVideoSizeChanged is called.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {
    constructor(context: Context) : super(context)

    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {

        val viewWidth = getWidth()
        val viewHeight = getHeight()
        val matrix = Matrix()
        // Example: a 1080x1920 view showing 1920x1080 video gives scaleX 0.5625 and scaleY 1.778,
        // so scale is 1.778.
        val scaleX = (viewWidth * 1f / videoWidth).toDouble()
        val scaleY = (viewHeight * 1f / videoHeight).toDouble()
        val scale = scaleX.coerceAtLeast(scaleY)
        // The view stretches content to its bounds, so dividing by each axis factor restores the
        // aspect ratio. The example gives x 3.16 and y 1, pivoting on the centre so both sides
        // crop equally.
        matrix.setScale(
            (scale / scaleX).toFloat(),
            (scale / scaleY).toFloat(),
            (viewWidth / 2).toFloat(),
            (viewHeight / 2).toFloat()
        )
        setTransform(matrix)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
