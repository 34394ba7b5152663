/*
 * Draws a row of round dots whose brightness and position follow a scroll progress. setProgress
 * stores the progress, works out the direction from whether the progress grew, and asks for a
 * redraw. onDraw then derives each dot's alpha and x position from currentProgress and isForward,
 * and offsetX slides all the dots together. onMeasure sizes the view from two dimension resources,
 * so the default height equals one dot's diameter.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import unnamed.ErrorMessages

class VideoIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Lowest dot alpha (102); the alphas move in a straight line between this value and 255.
     */
    private val minAlpha = 0x66
    /**
     * Half of base_dp_5, which onMeasure also uses as the desired height, so one dot fills the
     * default height.
     */
    private val radius: Float
    /**
     * True when the last nonzero progress was larger than the one before it; it picks which alpha
     * and offset formula each dot uses.
     */
    private var isForward = false
    private var currentProgress = 0f

    init {
        centerPaint.color = Color.parseColor(StringDecoder.decode(""))
        sidePaint.color = Color.parseColor(StringDecoder.decode(""))
        radius =
            context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moving forward, alpha falls from 255 to 102 as progress goes from 0 to 1 (at 0.5: 255 -
        // 153*0.5 = 178). Moving backward it uses 1 - progress, but a progress of 0 gives a factor
        // of 0, so the dot stays at 255 when at rest. Progress outside 0..1 pushes alpha outside
        // this range.
        centerPaint.alpha =
            (0xff - (0xff - minAlpha).toFloat() * if (isForward) currentProgress else if (currentProgress == 0.toFloat()) 0.toFloat() else 1 - currentProgress).toInt()
        canvas.drawCircle(
            offsetX(width / 2f),
            height / 2f,
            radius,
            centerPaint
        )

        if (!isForward) {
            // Moving backward, the left dot brightens as the center dot dims. At progress 0.75 the
            // factor is 0.25, so this dot gets 102 + 38 = 140 while the center gets 216.
            val alpha = (minAlpha + (0xff - minAlpha).toFloat() * if (currentProgress == 0f) 0f else 1f - currentProgress).toInt()
            sidePaint.alpha = alpha
        } else {
            sidePaint.alpha = minAlpha;
        }
        canvas.drawCircle(
            offsetX(radius),
            height / 2f,
            radius,
            sidePaint
        )

        // Moving forward, the right dot gains the alpha that the center dot loses, so it reaches
        // 255 at progress 1.
        if (isForward) {
            sidePaint.alpha =
                (minAlpha + (0xff - minAlpha).toFloat() * currentProgress).toInt()
        } else {
            sidePaint.alpha = minAlpha;
        }
        canvas.drawCircle(
            offsetX(width - radius),
            height / 2f,
            radius,
            sidePaint
        )

        // The two outer dots sit half a width beyond each side and are drawn only while progress
        // is nonzero. This lets a dot slide into the slot that opens up; at rest only three dots
        // show.
        if (currentProgress != 0f) {
            sidePaint.alpha = minAlpha;
            canvas.drawCircle(
                offsetX(-width / 2f + radius),
                height / 2f,
                radius,
                sidePaint
            )
            canvas.drawCircle(
                offsetX(width + width / 2f - radius), height / 2f, radius, sidePaint
            );
        }

    }

    // Shifts an x position according to the current progress and scroll direction
    private fun offsetX(x: Float): Float =
        if (isForward) {
            // Moving forward, every dot slides left by up to width/2 - radius. At progress 1 the
            // right dot (width - radius) lands on width/2, and the center dot lands on radius.
            x - (width / 2f - radius) * currentProgress
        } else {
            // Moving backward, the progress factor is 1 - progress with 0 kept as 0, the same
            // mapping the alpha formulas use.
            ErrorMessages.offsetPosition(
                width / 2f,
                radius,
                if (currentProgress == 0f) 0f else 1 - currentProgress,
                x
            )
        }

    /**
     * The desired size is base_dp_25 wide by base_dp_5 high, fitted to the parent's limits by
     * measureSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width =
            context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val height =
            context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        setMeasuredDimension(
            measureSize(
                width,
                widthMeasureSpec
            ), measureSize(height, heightMeasureSpec)
        )
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes the smaller of the desired size and the
     * limit, and any other mode returns the desired size.
     */
    private fun measureSize(desired: Int, spec: Int): Int =
        MeasureSpec.getMode(spec).let { mode ->
            when (mode) {
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(spec)
                MeasureSpec.AT_MOST -> Math.min(desired, MeasureSpec.getSize(spec))
                else -> desired
            }
        }

    fun setProgress(progress: Float) {
        if (progress != 0f) {
            // A progress of 0 leaves the direction unchanged, so the view rests in the layout of
            // the last direction. An equal nonzero value counts as backward.
            if (currentProgress >= progress) isForward = false
            else if (currentProgress < progress) isForward = true
        }

        currentProgress = progress

        invalidate()
    }

}
