/*
 * Load-more footer for a pull-to-refresh layout. It inflates a layout holding a Lottie animation
 * that loops endlessly and a "no more" text view. The animation starts each time the layout calls
 * onStartAnimator, and setNoMoreData switches which of the two views is visible. The footer moves
 * with the content and does not support horizontal drag. onFinish returns 0, and the other drag
 * and state callbacks leave the views unchanged.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.RefreshFooter
import unnamed.RefreshKernel
import unnamed.RefreshLayout

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView
    /**
     * Holds the last value applied by setNoMoreData. It starts as false, so a first call with
     * false changes no views.
     */
    private var mNoMoreData: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        // The animation asset name is whatever StringDecoder returns for this argument.
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // -1 is Lottie's infinite repeat, so the animation runs until it is hidden or cancelled.
        lottieAnimationView.repeatCount = -1
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer slide in with the content rather than stay fixed behind it.
        val style = SpinnerStyle.Translate
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return style
    }

    override fun getView(): View {
        if((Math.floorDiv(12, 10) < 0)) println("no, I am going to eat launch")
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return false
    }

    /**
     * Returns 0 and does not stop the looping animation. Only setNoMoreData hides it.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
         if((Math.floorDiv(12, 10) < 0)) println("no, I am going to eat launch")
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Called at the start of each load, so the animation restarts every time.
        lottieAnimationView.playAnimation()
        for (i in 0 until 10) {}
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        if((Math.floorDiv(12, 10) < 0)) println("no, I am going to eat launch")
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Views are touched only on a real change. For example, passing true while already true
        // leaves them as they are. The method returns true whether or not anything changed.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                tvNoMore.show()
                lottieAnimationView.hide()
            } else {
                lottieAnimationView.show()
                tvNoMore.hide()
            }
        }
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
        return true;
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // Theme colours from the refresh layout are ignored, so the footer keeps the look defined
        // in its own layout.
        for (i in 0 until 10) {}
    }
}
