package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class CallSurfaceView : SurfaceView {
    private var videoWidth = 0
    private var videoHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewWidth = getDefaultSize(videoWidth, widthMeasureSpec)
        val viewHeight = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth <= 0 || videoHeight <= 0) {
            setMeasuredDimension(viewWidth, viewHeight)
            return
        }
        // 按视频比例放大到铺满视图
        val scaleX = viewWidth * 1f / videoWidth
        val scaleY = viewHeight * 1f / videoHeight
        val scale = scaleX.coerceAtLeast(scaleY)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }
}
