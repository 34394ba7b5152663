/*
 * Extends TabLayout to show category tabs for a ViewPager2. Each tab holds a CategoryBean in its
 * tag and a custom view styled by selection: larger bold text, the background passed to
 * NotificationPermissionHelper.show and different padding when selected, and the reverse
 * otherwise. TabSelectListener feeds selection changes back through bindTab and on to an optional
 * outer listener. As a lifecycle observer, the view reports the selected category name through
 * EventTracker only between onResume and onPause, and re-reports the current tab on each resume.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class RingtoneTabView : TabLayout, DefaultLifecycleObserver {

    internal var tabSelectListener: OnTabSelectedListener? = null
    /**
     * Gates reportRingtoneName. It stays false until onResume is delivered, so reports made before
     * the first resume are dropped.
     */
    private var isResumed = false
    /**
     * Position treated as selected when the mediator builds tabs and when onResume re-reports.
     * TabSelectListener updates it on each selection.
     */
    internal var selectedPosition = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null tab is ignored, a tab without a tag throws, and a tag of another type fails the cast
     * below. Only a selected tab triggers a report.
     */
    internal fun bindTab(tab: Tab?, isSelected: Boolean) {
        if (tab != null) {
            var bean = tab.tag
            if (bean == null) {
                val e = NullPointerException(StringDecoder.decode(""))
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                throw e
            } else {
                bean = tab.tag as CategoryBean
                if (isSelected) {
                    reportRingtoneName(bean.name)
                }
                styleTab(tab, bean, isSelected)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun styleTab(tab: Tab, bean: CategoryBean, selected: Boolean) {
        // Both lookups are null when the tab has no custom view, in which case text, typeface,
        // background and padding are left unchanged.
        val name: TextView? = tab.customView?.findViewById(R.id.tab_name)
        val bg = tab.customView?.findViewById<View>(R.id.tab_bg)
        if (selected) {
            name?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_18)
                    ?.toFloat() ?: 18f
            )
            name?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (bg != null) {
                NotificationPermissionHelper.show(bg)
            }

            tab.customView?.setPadding(
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_8) ?: 0,
                0,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_8) ?: 0,
                0
            )
        } else {
            name?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_16)
                    ?.toFloat() ?: 16f
            )
            name?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            if (bg != null) {
                NotificationPermissionHelper.hide(bg)
            }

            tab.customView?.setPadding(
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_12) ?: 0,
                0,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_12) ?: 0,
                0
            )
        }
        name?.text = bean.name
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setupWithPager(
        viewPager: ViewPager2,
        tabs: List<CategoryBean>,
        defaultPosition: Int
    ) {
        // The listener is added on every call, so calling this twice delivers each selection
        // twice.
        addOnTabSelectedListener(TabSelectListener(this))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // defaultPosition only decides which tab is styled and reported as selected here. It does
        // not move the pager.
        selectedPosition = defaultPosition
        // autoRefresh makes the mediator rebuild the tabs when the adapter data changes, rerunning
        // this block and its report. tabs must have an entry for every adapter position, or the
        // indexing below throws.
        TabLayoutMediator(
            this,
            viewPager,
            true,
            true
        ) { tab, position ->
            val bean = tabs[position]
            // The custom view and tag must be set before styleTab, and later bindTab, because both
            // read them.
            tab.setCustomView(R.layout.view_ring_tab)
            tab.tag = bean

            if (position == selectedPosition) {
                reportRingtoneName(bean.name)
            }
            styleTab(tab, bean, position == selectedPosition)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }.attach()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * While paused the call does nothing. For example, a selection made in the background is only
     * reported when the next onResume re-reports the current tab.
     */
    fun reportRingtoneName(name: String) {
        // 上报分类
        if (isResumed) {
            EventTracker.track(StringDecoder.decode(""), name)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The flag is set first so the report below passes the gate. A missing tab or tag skips
        // the report, but a tag of another type throws.
        isResumed = true
        (getTabAt(selectedPosition)?.tag as CategoryBean?)?.let {
            reportRingtoneName(it.name)
        }
    }

    /**
     * Replaces any earlier listener. The new listener is called after the tab has been restyled.
     */
    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        tabSelectListener = listener
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
