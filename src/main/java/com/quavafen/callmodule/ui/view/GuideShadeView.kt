/*
 * Draws a guide overlay as a filled rounded rectangle inside a dashed rounded outline. Callers
 * first pass bounds to locationShadeView, then shift the shape through horizontal and vertical,
 * whose setters invalidate the view. locationShadeView itself does not invalidate, so new bounds
 * appear only on the next redraw. The origin getters scale the stored bounds, and onDraw offsets
 * those scaled values by the shift and the margins.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import unnamed.dpToPx
import unnamed.spToPx

class GuideShadeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val innerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            strokeWidth = spToPx(1F)
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode("68/9cxV5lE/5zJ"))
        }
    }

    /**
     * Lazy so that dashInterval, declared further down, has its value on first use in onDraw; an
     * eager initializer would read it as 0.
     */
    private val outerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = spToPx(1F)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            // Dash and gap are each dashInterval long, and the phase uses the same value.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    /**
     * In onDraw, horizontal pulls the right edge left, while vertical moves the top down by half
     * its value and the bottom up by its full value.
     */
    var horizontal = 0f
        set(value) {
            field = value
            invalidate()
        }
    var vertical = 0f
        set(value) {
            field = value
            invalidate()
        }


    private val innerLeftMargin = dpToPx(12)
    private val outerLeftMargin = dpToPx(10)
    private val interval = dpToPx(2)
    private val dashInterval = dpToPx(5)
    private val radius = dpToPx(10)

    init {
        // The view draws in a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }


    private var finalStar = 0f
    private var finalEnd = 0f
    private var finalBottom = 0f
    private var finalTop = 0f

    /**
     * Only stores the bounds; the shape is drawn from these at the next onDraw.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop

        println(StringDecoder.decode("") + finalStar + StringDecoder.decode("") + finalEnd + StringDecoder.decode("") + finalBottom + StringDecoder.decode("") + finalTop)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        // With finalTop=200, finalEnd=100, finalBottom=300, vertical=20 and horizontal=10, the
        // rectangle spans top 100+10=110, right 150-10=140 and bottom 450-20=430, with its left
        // side at 12dp.
        canvas?.drawRoundRect(innerLeftMargin,(originTop + vertical * 0.5).toFloat(),originEnd - horizontal,originBottom - vertical, radius, radius, innerPaint)

        // The outline reaches interval (2dp) past the inner top, right and bottom edges and starts
        // 2dp further left (10dp against 12dp), so the dashes surround the fill.
        canvas?.drawRoundRect(outerLeftMargin,(originTop + vertical * 0.5 - interval).toFloat(),originEnd + interval - horizontal,originBottom + interval - vertical,radius,radius,outerPaint)
    }

    /**
     * The top is scaled by 0.5, while the end and bottom are scaled by 1.5.
     */
    private val originTop: Float
        get() {
            return finalTop * 0.5f
        }

    private val originEnd: Float
        get() {
            return finalEnd * 1.5f
        }

    private val originBottom: Float
        get() {
            return finalBottom * 1.5f
        }

}
