/*
 * A TabLayout base class that mirrors a ViewPager2. bindPager attaches a TabLayoutMediator that
 * gives each tab the subclass's layoutId view and its CategoryBean as tag. An internal listener
 * redraws tabs through updateTabView as the selection changes, forwards events to an optional
 * external listener and records selections for analytics.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * des:通用Tab，TabViewPager2联动
 */
abstract class BaseFakeCategoryTabView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {
    
    // The listener keeps this current, so tabs rebuilt by the mediator's auto-refresh are drawn
    // with the right selection; the position passed to bindPager only seeds it.
    private var selectedPosition = 0
    
    protected var mOnTabSelectedListener: OnTabSelectedListener? = null
    
    fun bindPager(pager: ViewPager2, list: List<CategoryBean>, position: Int) {
        addOnTabSelectedListener(FakeCategoryTabListener(this))
        selectedPosition = position
        
        // The list must have an entry for every adapter position, or list[i] throws; the two true
        // arguments turn on auto-refresh and smooth scrolling.
        TabLayoutMediator(this, pager, true, true) { tab: Tab, i: Int ->
            val bean = list[i]
            tab.setCustomView(layoutId)
            tab.tag = bean
            updateTabView(tab, bean, i == selectedPosition)
        }.attach()
    }
    
    // 用tab上绑定的分类数据刷新选中状态
    private fun updateTabState(tab: Tab?, select: Boolean) {
        if (tab != null) {
            // Relies on the tag set in bindPager; a tab without a CategoryBean tag fails this
            // cast.
            updateTabView(tab, tab.tag as CategoryBean, select)
        }
    }
    
    /**
     * 设置tab切换监听
     */
    fun setOnTabSelectListener(onTabSelectedListener: OnTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener
    }
    
    abstract val layoutId: Int
    
    /**
     * 更新TabView
     */
    abstract fun updateTabView(tab: Tab?, bean: CategoryBean, select: Boolean)
    
    internal class FakeCategoryTabListener constructor(private val view: BaseFakeCategoryTabView) : OnTabSelectedListener {
        
        @SensorsDataInstrumented
        override fun onTabSelected(tab: Tab?) {
            // A null tab resets the stored position to 0.
            view.selectedPosition = tab?.position ?: 0
            view.updateTabState(tab, true)
            if (view.mOnTabSelectedListener != null) {
                view.mOnTabSelectedListener!!.onTabSelected(tab)
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }
        
        override fun onTabUnselected(tab: Tab?) {
            view.updateTabState(tab, false)
            if (view.mOnTabSelectedListener != null) {
                view.mOnTabSelectedListener!!.onTabUnselected(tab)
            }
        }
        
        // A reselect reaches the external listener as onTabSelected, and the tab view is not
        // redrawn.
        override fun onTabReselected(tab: Tab?) {
            if (view.mOnTabSelectedListener != null) {
                view.mOnTabSelectedListener!!.onTabSelected(tab)
            }
        }
    }
}
