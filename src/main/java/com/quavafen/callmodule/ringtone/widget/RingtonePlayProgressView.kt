/*
 * Draws a circular progress ring with three parts: a full-circle track, a gradient arc that sweeps
 * clockwise from the top by the progress fraction, and a dot at the arc's end. onMeasure keeps the
 * view square. onSizeChanged derives the stroke width, dot radius, inset bounds and gradient, and
 * onDraw reuses them on every frame. Before the first size change the stroke is 0 and the bounds
 * are empty, so nothing visible is drawn.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import kotlin.math.max

class RingtonePlayProgressView : View {

    /**
     * Fraction filled, expected in 0..1. The setter invalidates, so assigning a value is enough to
     * redraw.
     */
    var progress: Float = 0f
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            invalidate()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    private var strokeWidth = 0f
    private var gradient: LinearGradient? = null
    private var centerX = 0f
    private var centerY = 0f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPath = Path()
    private val trackPath = Path()
    private val trackColor = Color.parseColor(StringDecoder.decode(""))
    private val dotColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))
    private val arcBounds = RectF()
    private val pathMeasure = PathMeasure()
    private val dotPosition = FloatArray(2)
    private val dotTangent = FloatArray(2)
    private var radius = 0f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        // Starting at -90 degrees (12 o'clock) with a 360 degree sweep gives the full clockwise
        // circle that the dot later travels along.
        trackPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(trackPath, trackPaint)
        progressPath.reset()
        progressPaint.shader = gradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        // The sweep scales with progress, e.g. 0.25 gives 90 degrees, ending at 3 o'clock.
        progressPath.addArc(arcBounds, -90f, 360f * progress)
        canvas.drawPath(progressPath, progressPaint)
        // Measuring the full track lets one distance place the dot on the same circle. With
        // progress 0.25, a quarter of the circumference lands exactly on the progress arc's end.
        pathMeasure.setPath(trackPath, true)
        pathMeasure.getPosTan(pathMeasure.length * progress, dotPosition, dotTangent)
        dotPaint.color = dotColor
        canvas.drawCircle(dotPosition[0], dotPosition[1], radius, dotPaint)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specSize = MeasureSpec.getSize(measureSpec)
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> result = defaultSize
            // With default 200, an AT_MOST limit of 150 yields 150 and a limit of 300 yields 200.
            MeasureSpec.AT_MOST -> result = if (defaultSize > specSize) specSize else defaultSize
            MeasureSpec.EXACTLY -> result = specSize
            else -> result = defaultSize
        }
        for (i in 0..9) {
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(200, widthMeasureSpec)
        val height = measureSize(200, heightMeasureSpec)
        // Both sides take the larger size so the ring stays circular. EXACTLY 300 wide with
        // AT_MOST 150 high measures 300 by 300.
        val size = max(width, height)
        setMeasuredDimension(size, size)
        for (i in 0..9) {
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        radius = strokeWidth
        centerX = width / 2f
        centerY = height / 2f

        // Radius equals strokeWidth, so this padding is one stroke width. With a 3 px stroke the
        // path sits 3 px inside each edge, and the 3 px dot centered on it just reaches the edge.
        val padding = radius / 2 + strokeWidth / 2

        arcBounds.set(
            padding,
            padding,
            width - padding,
            height - padding
        )
        // Vertical gradient from the start color at the top to the end color at the bottom of the
        // bounds. It is rebuilt only when the size changes.
        gradient = LinearGradient(
            0f, 0f, 0f, arcBounds.bottom, gradientStartColor, gradientEndColor,
            Shader.TileMode.REPEAT
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
