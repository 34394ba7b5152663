/*
 * A full-size error panel that shows a refresh button over a looping Lottie animation. Every
 * constructor builds the same content through init. A tap on the button is forwarded to whatever
 * OnRefreshListener is set at that moment. show and hide only change the panel's own visibility.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {

    private var mBtnRefresh: TextView? = null

    private var mOnRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // The layout is inflated without a parent, so its root's XML layout params are dropped and
        // the MATCH_PARENT, centred params below are used instead.
        val inflate = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        addView(inflate, layoutParams)
        mBtnRefresh = findViewById(R.id.btn_refresh)
        // The listener is read when the click happens, so it can be set after construction; while
        // it is null, taps do nothing.
        mBtnRefresh?.setOnClickListener{
            mOnRefreshListener?.onRefresh()
        }
        findViewById<LottieAnimationView>(R.id.la_refresh).apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            // Lottie treats -1 as infinite repeat, so the animation loops for as long as the view
            // exists.
            repeatCount = -1
            playAnimation()
        }
    }

    /**
     * 显示
     */
    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * 隐藏
     */
    fun hide() {
        // GONE also frees the panel's space in the parent layout.
        visibility = View.GONE
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.mOnRefreshListener = onRefreshListener
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
