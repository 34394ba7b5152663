/*
 * Single bottom-bar cell inflated from ui_view_bottom_tab, holding an icon, a name label, a count
 * label and a bottom spacer. The setters fill these parts in and skip empty or sentinel inputs, so
 * the inflated defaults remain. setTabSelected swaps the name between two stored colors and tells
 * the icon to refresh its focus or normal look. setTextColors should therefore run before
 * selection changes, or both colors stay black.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R

/**
 * 底部导航UITabView
 *
 */
class BottomTabView : ConstraintLayout {

    constructor(context: Context) :
            this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * icon
     */
    private var icon: ImageBottomView? = null

    /**
     * 文字
     */
    private var nameView: AppCompatTextView? = null

    /**
     * 数量
     */
    private var countView: AppCompatTextView? = null

    /**
     * 条目底部space占位
     */
    private var spacingView: View? = null

    /**
     * 字体颜色
     */
    private var normalTextColor = Color.BLACK

    /**
     * 被选中显示颜色
     */
    private var selectedTextColor = Color.BLACK

    /**
     * icon 点击前
     */
    private var iconNormalRes: Int = 0

    /**
     * icon 点击后
     */
    private var iconFocusRes: Int = 0

    /**
     * The view fields are declared above this block, so their null initializers run first and the
     * lookups here are not overwritten. inflate attaches the layout to this view.
     */
    init {
        View.inflate(context, R.layout.ui_view_bottom_tab, this).apply {
            icon = findViewById(R.id.iv_icon)
            nameView = findViewById(R.id.tv_name)
            countView = findViewById(R.id.tv_count)
            spacingView = findViewById(R.id.view_spacing)
        }
    }


    /**
     * 设置icon
     */
    fun setIconRes(iconNormalRes: String, iconFocusRes: String) {
        // If either name is empty, the icon is left as it was.
        if (iconNormalRes.isEmpty() || iconFocusRes.isEmpty()) return
        icon?.setNormalRes(iconNormalRes)
        icon?.setFocusRes(iconFocusRes)
    }

    /**
     * 设置icon res
     */
    fun setIconResources(iconNormalRes: Int, iconFocusRes: Int) {
        // Both values are stored even when the guard below returns early.
        this.iconNormalRes = iconNormalRes
        this.iconFocusRes = iconFocusRes

        // -1 in either value skips the icon update.
        if (iconNormalRes == -1 || iconFocusRes == -1) return
        icon?.setNormalRes(iconNormalRes)
        icon?.setFocusRes(iconFocusRes)
    }

    /**
     * 设置tab名字
     */
    fun setTabText(text: String?) {
        // Null or empty text keeps the name view in its inflated visibility.
        if (TextUtils.isEmpty(text)) return
        nameView?.visibility = View.VISIBLE
        nameView?.text = text
    }

    /**
     * 底部条目间隔
     */
    fun setBottomSpacing(bottomSpacing: Int) {
        // Zero keeps the spacer height from the layout; any other value is set as its height in
        // pixels.
        if (bottomSpacing == 0) return
        val lp = spacingView?.layoutParams
        lp?.height = bottomSpacing
        spacingView?.layoutParams = lp
    }

    fun setCountText(count: Int?) {
        // A zero count hides the label with INVISIBLE, so it still takes its space in the layout.
        if (count == 0) {
            countView?.visibility = View.INVISIBLE
        } else {
            countView?.text = count.toString()
            countView?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置icon size
     */
    fun setIconSize(size: Int) {
        // The same pixel size is applied to width and height, giving a square icon.
        val lp = icon?.layoutParams
        lp?.width = size
        lp?.height = size
        icon?.layoutParams = lp
    }

    /**
     * 文本颜色
     */
    fun setTextColors(normalTextColor: Int, selectedTextColor: Int) {
        // Only the normal color is applied now; the selected color waits for setTabSelected(true).
        nameView?.setTextColor(normalTextColor)
        this.normalTextColor = normalTextColor
        this.selectedTextColor = selectedTextColor
    }

    fun setTabSelected(selected: Boolean) {
        if (selected) {
            nameView?.setTextColor(selectedTextColor)
            icon?.refreshFocus()
        } else {
            icon?.refreshNormal()
            nameView?.setTextColor(normalTextColor)
        }
    }

}
