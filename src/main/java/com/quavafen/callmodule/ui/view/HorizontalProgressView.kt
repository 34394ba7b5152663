/*
 * Draws a horizontal progress bar as two thick round-capped lines: a solid background track and a
 * gradient foreground whose length follows a progress fraction. setProgress clamps the fraction to
 * 0..1 and requests a redraw. The drawing helpers take the view's current height as the stroke
 * width and share the same inset geometry, so the foreground starts and ends where the track does.
 * init must run before either helper because both paints are created there.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.StringDecoder

class HorizontalProgressView : View {
    private var mStrokeWidth: Int = 0
    /**
     * Fraction of the track to fill, kept within 0..1 by setProgress.
     */
    private var mProgress: Float = 0.0f
    private var mBackgroundColor: Int = 0
    private var mForegroundColor: Int = 0
    private var mForegroundColorStart: Int = 0
    private var mForegroundColorEnd: Int = 0
    /**
     * lateinit, so reading either paint before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mForegroundPaint: Paint

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 初始化
     */
    private fun init(context: Context?, attrs: AttributeSet?) {

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))


        //初始化画笔
        mBackgroundPaint = Paint()
        //抗锯齿
        mBackgroundPaint.setAntiAlias(true)
        //防抖动
        mBackgroundPaint.setDither(true)
        // STROKE with a ROUND cap turns drawLine into a bar with semicircular ends of radius half
        // the stroke width.
        mBackgroundPaint.setStyle(Paint.Style.STROKE)
        //线条端点样式
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND)
        //画笔颜色
        mBackgroundPaint.setColor(mBackgroundColor)
        //初始化画笔
        mForegroundPaint = Paint()
        //抗锯齿
        mForegroundPaint.setAntiAlias(true)
        //防抖动
        mForegroundPaint.setDither(true)
        mForegroundPaint.setStyle(Paint.Style.STROKE)
        //线条端点样式
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND)
    }

    /**
     * 设置进度
     * @param progress
     */
    public fun setProgress(progress: Float) {

        // Example: 1.3 becomes 1, -0.2 becomes 0, and 0.45 is kept as is.
        mProgress = progress

        if (this.mProgress < 0f) {

            mProgress = 0f

        }

        if (this.mProgress > 1f) {

            mProgress = 1f

        }

        invalidate()

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 绘制背景
     * @param canvas
     */
    private fun drawBackground(canvas: Canvas) {

        val viewWidth: Int = width
        // Each call sets the stroke width from the height, so the bar fills the view vertically
        // and is centred at y = height / 2.
        mStrokeWidth = height
        //画笔宽度
        mBackgroundPaint.setStrokeWidth(mStrokeWidth.toFloat())

       // Ends are inset by half the stroke so the round caps stay inside the view; width 200 and
       // height 20 give a line from x 10 to 190 at y 10.
       canvas.drawLine(
                (mStrokeWidth / 2).toFloat(), (mStrokeWidth / 2).toFloat(),
                (viewWidth - mStrokeWidth / 2).toFloat(), (mStrokeWidth / 2).toFloat(), mBackgroundPaint)

        for (index in 0 until 10) {
        }

    }

    /**
     * 绘制前景色
     * @param canvas
     */
    private fun drawForeground(canvas: Canvas) {

        val viewWidth: Int = width
        mStrokeWidth = height

        mForegroundPaint.setStrokeWidth(mStrokeWidth.toFloat())

        //颜色渐变
        val shader_progress_caught = LinearGradient(
                0f, 0f,
                viewWidth.toFloat(), 0f,
                mForegroundColorStart, mForegroundColorEnd, Shader.TileMode.CLAMP)

        //给画笔设置Shader
        mForegroundPaint.setShader(shader_progress_caught)

        // Width 200, height 20 and progress 0.5 give (180 * 0.5) = 90, so the line runs from x 10
        // to 100; progress 1 reaches 190, the track's end.
        val length: Int = ((viewWidth - mStrokeWidth) * mProgress).toInt()

        canvas.drawLine(
                (mStrokeWidth / 2).toFloat(), (mStrokeWidth / 2).toFloat(),
                (mStrokeWidth / 2 + length).toFloat(), (mStrokeWidth / 2).toFloat(), mForegroundPaint)

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

}
