/*
 * Renders the top tabs. setSelected tracks one selected index, moves the isSelect flag from the
 * old tab to the new one, and rebinds both rows. Binding reads each tab's isSelect to set the
 * label's selected state and scale, and to show and play or cancel and hide the Lottie indicator.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.hideView
import unnamed.showView

/**
 * Desc：首页tab适配 adapter
 */
class MainTabItemAdapter(data: List<TopTab>)
    : BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means setSelected has not yet chosen a tab. Tabs already marked isSelect in the initial
     * data are not tracked here, so setSelected will not clear them.
     */
    private var selectedPosition = -1

    protected override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvCoinTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lvNav = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)

        tvCoinTip.text = item.tabName
        tvCoinTip.isSelected = item.isSelect
        // Animates toward the target scale, for example from 1 to 1.25 when a tab becomes
        // selected. Rebinding an already scaled tab animates to its current value, with no visible
        // change.
        val scale = (if (item.isSelect) 1.25f else 1f)
        tvCoinTip.animate()
            .scaleX(scale)
            .scaleY(scale)
        if (item.isSelect) {
            lvNav.showView()
            lvNav.playAnimation()
        } else {
            lvNav.cancelAnimation()
            lvNav.hideView()
        }
    }

    /**
     * 设置当前选中Tab
     * @param position Tab索引
     */
    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) return
        // Choosing the current tab again does nothing, so no rows are rebound.
        if (selectedPosition == position) return

        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }

        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
