/*
 * Provides a reusable title bar: it inflates a layout holding a back icon, a title and a
 * right-hand action text, then forwards each setter to one of those child views. Every constructor
 * calls init, which adds the inflated layout as a child and assigns the three lateinit fields by
 * id. Those fields exist only after init runs, so every setter and property depends on that order.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

/**
 * 通用标题栏
 */
class CommonActionBar : FrameLayout {

    /**
     * Each of these is assigned once in init; reading one before init ran throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBackButton: ImageView
    private lateinit var mActionRight: TextView
    private lateinit var mTitle: TextView

    /**
     * Assigning this only swaps the reference that later setters use; the view already in the
     * hierarchy stays where it is.
     */
    var backButton:ImageView
        get() = mBackButton
        set(value){mBackButton = value}

    var title:TextView
        get() = mTitle
        set(value) {mTitle=value}

    @SuppressLint("InflateParams")
    private fun init() {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // before addView attaches the result.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.view_common_action, null)
        addView(inflate)
        mBackButton = findViewById(R.id.iv_back)
        // The title is looked up under the id tv_coin_tip.
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    fun setTitle(title: String?) {
        mTitle.text = title
    }

    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
    }

    fun setActionName(actionName: String) {
        mActionRight.text = actionName
    }

    fun setActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden action frees its space in the bar.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
    }

    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
    }
    /**
     * The listener is nullable here, so passing null clears the action's click handler.
     */
    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }
}
