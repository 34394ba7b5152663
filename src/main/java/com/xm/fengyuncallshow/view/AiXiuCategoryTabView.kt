/*
 * Styles each category tab for a tab strip whose layout is supplied by layoutId. A selected tab
 * gets white text on one rounded background drawable, and every other tab gets grey text on a
 * second drawable. The category name is written whatever the state.
 */
package com.xm.fengyuncallshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyuncallshow.R

class AiXiuCategoryTabView : BaseFakeCategoryTabView {
    private val mOtherTabTextColor = Color.parseColor("#585657")

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun updateTabView(tab: TabLayout.Tab?, data: CategoryBean, isSelected: Boolean) {
        // The tab!! assertion throws if a null tab is passed. If the custom view or its tab_name
        // child is missing, the text updates are silently skipped.
        val tabName: TextView? = tab!!.customView?.findViewById(R.id.tab_name)
        // 更新选中状态
        if (isSelected) {
            tabName?.setTextColor(Color.WHITE)
            tab.customView?.setBackgroundResource(R.drawable.shape_corn30_3a1a83);

        } else {
            tabName?.setTextColor(mOtherTabTextColor)
            tab.customView?.setBackgroundResource(R.drawable.shape_corn30_ececf0);
        }
        tabName?.text = data.name
    }

    /**
     * Supplies the per-tab layout resource to the base tab view.
     */
    override val layoutId: Int
        get() = R.layout.aixiu_view_tab
}
