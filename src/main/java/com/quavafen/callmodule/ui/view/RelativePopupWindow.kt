/*
 * Shows a popup next to an anchor view, placed by one vertical constant and one horizontal
 * constant. The content is measured against the visible display frame before it is shown, so its
 * size is known for the offset math. With fitInScreen, the offsets are relative to the anchor's
 * bottom-left corner. The y value is clamped to the frame and the popup is shown as a drop-down.
 * Otherwise the offsets are turned into window coordinates and passed to showAtLocation.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IntDef
import androidx.annotation.NonNull
import androidx.core.widget.PopupWindowCompat
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * PopupWindow that is shown at a position relative to an anchor view.
 */
open class RelativePopupWindow : PopupWindow {
    constructor() : super()

    constructor(width: Int, height: Int) : super(width, height)

    constructor(contentView: View?, width: Int, height: Int, focusable: Boolean) : super(
        contentView,
        width,
        height,
        focusable
    )

    constructor(contentView: View?, width: Int, height: Int) : super(contentView, width, height)

    constructor(contentView: View?) : super(contentView)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VERTICAL_CENTER, VERTICAL_ABOVE, VERTICAL_BELOW, VERTICAL_ALIGN_TOP, VERTICAL_ALIGN_BOTTOM)
    annotation class VerticalPosition

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HORIZONTAL_CENTER, HORIZONTAL_LEFT, HORIZONTAL_RIGHT, HORIZONTAL_ALIGN_LEFT, HORIZONTAL_ALIGN_RIGHT)
    annotation class HorizontalPosition

    /**
     * WRAP_CONTENT maps to UNSPECIFIED; MATCH_PARENT and explicit pixel sizes map to EXACTLY.
     */
    private fun getDropDownMeasureSpecMode(measureSpec: Int): Int { // Note: this doesn't try and be smart and replicate decor view measuring mechanism.
        return if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
    }

    /**
     * MATCH_PARENT takes the supplied root size; any other value goes through MeasureSpec.getSize,
     * which returns a non-negative pixel size unchanged.
     */
    private fun getDropDownMeasureSpecSize(measureSpec: Int, heightPadding: Int): Int { // Note: this doesn't try and be smart and replicate decor view measuring mechanism.
        return if (measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) heightPadding else View.MeasureSpec.getSize(
            measureSpec
        )
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int, heightPadding: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(
            getDropDownMeasureSpecSize(measureSpec, heightPadding),
            getDropDownMeasureSpecMode(measureSpec)
        )
    }

    @JvmOverloads
    fun showOnAnchor(
        @NonNull anchor: View, @VerticalPosition vertPos: Int, @HorizontalPosition horizPos: Int, fitInScreen: Boolean = true
    ) {
        // Delegates with zero extra offsets.
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen)
    }

    @JvmOverloads
    fun showOnAnchor(
        @NonNull anchor: View,
        @VerticalPosition vertPos: Int,
        @HorizontalPosition horizPos: Int,
        x: Int,
        y: Int,
        fitInScreen: Boolean = true
    ) {
        isClippingEnabled = fitInScreen
        val contentView = contentView
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // rootHeight holds the frame's width and rootWidth its height, and they are used that way
        // below: the width spec is measured against the frame width, and the clamp compares
        // against the frame height.
        val rootHeight = rect.width()
        val rootWidth = rect.height()
        contentView.measure(makeDropDownMeasureSpec(width, rootHeight), makeDropDownMeasureSpec(height, rootWidth))
        var windowWidth = contentView.measuredWidth
        val windowHeight = contentView.measuredHeight
        val anchorPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)
        val anchorTop = anchorPos[1]
        val anchorBottom = anchorTop + anchor.height
        var xPos = x
        var yPos = y
        // showAtLocation takes absolute window positions, so the anchor's left and bottom are
        // added here; showAsDropDown already starts from that corner.
        if (!fitInScreen) {
            xPos += anchorPos[0]
            yPos += anchorBottom
        }
        // VERTICAL_BELOW has no branch and keeps the popup directly under the anchor. Example:
        // with an anchor 40 high and a window 100 high, ABOVE subtracts 140 so the window's bottom
        // meets the anchor's top, and CENTER subtracts 70 so both centres sit 20 above the
        // anchor's bottom.
        when (vertPos) {
            VERTICAL_ALIGN_TOP -> {
                yPos -= anchor.height
            }
            VERTICAL_ABOVE -> {
                yPos -= anchor.height + windowHeight
            }
            VERTICAL_CENTER -> {
                yPos -= windowHeight / 2 + anchor.height / 2
            }
            VERTICAL_ALIGN_BOTTOM -> {
                yPos -= windowHeight
            }
        }
        // Example: with an anchor 80 wide and a window 200 wide, CENTER adds 40 - 100 = -60 and
        // ALIGN_RIGHT subtracts 120 so the right edges line up; ALIGN_LEFT keeps the left edges
        // together.
        when (horizPos) {
            HORIZONTAL_CENTER -> {
                xPos += anchor.width / 2 - windowWidth / 2
            }
            HORIZONTAL_LEFT -> {
                xPos -= windowWidth
            }
            HORIZONTAL_RIGHT -> {
                xPos += anchor.width
            }
            HORIZONTAL_ALIGN_LEFT -> {
            }
            HORIZONTAL_ALIGN_RIGHT -> {
                xPos -= windowWidth - anchor.width
            }
        }
        if (fitInScreen) {
            // anchorBottom + yPos is the popup's top in window coordinates. Example: with
            // anchorBottom 1800, yPos 0, window height 300 and a frame 1920 high, the bottom would
            // reach 2100, so yPos becomes 1920 - 1800 - 300 = -180.
            if (anchorBottom + yPos < 0) {
                yPos = -anchorBottom
            } else if (anchorBottom + yPos + windowHeight > rootWidth) {
                yPos = rootWidth - anchorBottom - windowHeight
            }
            // Any exception from showing is discarded, so the call then returns with no popup.
            try {
                PopupWindowCompat.showAsDropDown(this, anchor, xPos, yPos, Gravity.NO_GRAVITY)
            } catch (e: Exception) {
            }
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
        }
    }

    /**
     * The vertical and horizontal sets reuse the values 0 to 4, so only the IntDef annotations
     * tell them apart.
     */
    companion object {
        const val VERTICAL_CENTER = 0
        const val VERTICAL_ABOVE = 1
        const val VERTICAL_BELOW = 2
        const val VERTICAL_ALIGN_TOP = 3
        const val VERTICAL_ALIGN_BOTTOM = 4
        const val HORIZONTAL_CENTER = 0
        const val HORIZONTAL_LEFT = 1
        const val HORIZONTAL_RIGHT = 2
        const val HORIZONTAL_ALIGN_LEFT = 3
        const val HORIZONTAL_ALIGN_RIGHT = 4
    }
}
