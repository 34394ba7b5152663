/*
 * Horizontal tab bar that builds one BottomTabView per TabConfig and swaps fragments inside
 * R.id.main_container as the selection changes. setup must run before setPosition, because it
 * assigns the lateinit activity along with the configs and the interceptor. setPosition first
 * consults the interceptor, then moves the selected state, hides every visible tab fragment and
 * shows the chosen one. It adds that fragment first if no fragment carries its label as tag.
 * Fragments are located only by label, so labels must be unique.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R

/**
 * 底部切换控件，使用户可以在应用的不同部分之间进行切换
 */
class BottomTabLayout : LinearLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var activity: FragmentActivity
    var mDatas: List<TabConfig> = ArrayList()

    private var position = 0
    /**
     * Starts at -1, so the first setPosition(from) never matches the current position and always
     * performs the switch.
     */
    var mCurrentPosition = DEFAULT_VALUE - 1
    private var listener: TabInterceptor? = null

    constructor(context: Context) :
            this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    private fun setSelect(position: Int) {
        getTabView(position).setTabSelected(true)
    }

    private fun getTabView(i: Int): BottomTabView {
        return getChildAt(i) as BottomTabView
    }

    /**
     * 设置(配置参数)
     * activity:当前fragment所在的activity
     * from:默认索引
     * datas:底部导航结构体对象
     */
    fun setup(
        activity: FragmentActivity,
        from: Int,
        datas: List<TabConfig>,
        tabSize: Int,
        bottomSpacing: TabConfig?,
        listener: TabInterceptor
    ) {
        this.activity = activity
        this.mDatas = datas

        this.listener = listener

        removeAllViews()

        datas.forEachIndexed { i, tabConfig ->
            // 底部icon布局传参
            val tab = BottomTabView(context).apply {
                tag = i
                // The view id comes from the label's hashCode, so tabs with equal labels share an
                // id.
                id = tabConfig.label.hashCode()
                setTabText(tabConfig.hint)
                // A positive iconRes selects the resource-int icon pair; otherwise the string pair
                // title/subtitle is used.
                if (tabConfig.iconRes > DEFAULT_VALUE) {
                    setIconResources(tabConfig.iconRes, tabConfig.textRes)
                } else {
                    setIconRes(tabConfig.title, tabConfig.subtitle)
                }
                // tintColor is passed as the spacer height in pixels, applied only when positive.
                if (tabConfig.tintColor > DEFAULT_VALUE) {
                    setBottomSpacing(bottomSpacing = tabConfig.tintColor)
                }
                if (tabConfig.index > DEFAULT_VALUE) {
                    setIconSize(tabConfig.index)
                }
                // sortOrder becomes the normal text color and badgeCount the selected one.
                setTextColors(tabConfig.sortOrder, tabConfig.badgeCount)
                // Zero width with weight 1 gives every tab an equal share of the bar's width.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
            }

            addView(tab)
            tab.setOnClickListener(TabClickListener(this))
        }
        setPosition(from)
    }

    fun setPosition(position: Int) {
        // Recorded before interception, so it holds the requested index even when the switch is
        // vetoed.
        this.position = position

        // 是否需要拦截
        if (listener?.intercept(position, this.mDatas) == true) return

        // Re-selecting the current tab returns early with no view change or fragment transaction.
        if (mCurrentPosition == position) return

        (0 until childCount).forEach {
            (getChildAt(it) as BottomTabView).setTabSelected(false)
        }

        // 使导航选中
        setSelect(position)

        mCurrentPosition = position

        val ft = activity.supportFragmentManager.beginTransaction()

        // 隐藏其他所有tab
        mDatas.forEach {
            val fragment = activity.supportFragmentManager.findFragmentByTag(it.label)

            if (null != fragment && fragment.isVisible) {
                // Only visible fragments are hidden, so unadded or already hidden tabs are
                // skipped.
                ft.hide(fragment)
            }
        }

        // 展示被选择的tab
        mDatas[position].let {
            var fragment =
                activity.supportFragmentManager.findFragmentByTag(it.label)

            if (null == fragment) {
                // A tab whose fragment has not been added yet must carry a non-null fragment, or
                // this throws.
                fragment = it.fragment!!
                ft.add(R.id.main_container, fragment, it.label)
            }

            ft.show(fragment)
        }
        // The commit is skipped for a destroyed activity and tolerates state loss otherwise, so a
        // late switch is not reported as an error.
        if (!activity.isDestroyed) ft.commitAllowingStateLoss()
    }

    /**
     * Returning true vetoes the whole switch: neither the selected tab nor any fragment changes.
     */
    interface TabInterceptor {
        fun intercept(position: Int, configs: List<TabConfig>): Boolean
    }
}
