/*
 * Styles each category tab by toggling a background view inside the tab's custom layout. A
 * selected tab gets white text and a visible background. An unselected tab gets semi-transparent
 * white text and a background hidden through the invisible helper. The category name is always
 * written last.
 */
package com.xm.fengyuncallshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyuncallshow.R

class FengYunCategoryTabView : BaseFakeCategoryTabView {
    private val mOtherTabTextColor = Color.parseColor("#99FFFFFF")

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun updateTabView(tab: TabLayout.Tab?, data: CategoryBean, isSelected: Boolean) {
        // The tab!! assertion throws on a null tab. A missing custom view, tab_name or tab_bg
        // child makes the matching update a no-op.
        val tabName: TextView? = tab!!.customView?.findViewById(R.id.tab_name)
        val bg: View? = tab.customView?.findViewById(R.id.tab_bg)
        // 更新选中状态
        if (isSelected) {
            tabName?.setTextColor(Color.WHITE)
            bg?.let { NotificationPermissionHelper.visible(it) }
        } else {
            tabName?.setTextColor(mOtherTabTextColor)
            // Unselected tabs use the invisible helper, while selected tabs use the visible one.
            bg?.let { NotificationPermissionHelper.invisible(it) }
        }
        tabName?.text = data.name
    }

    override val layoutId: Int
        get() = R.layout.fengyun_view_tab
}
