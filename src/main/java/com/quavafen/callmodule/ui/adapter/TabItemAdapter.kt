/*
 * Shows wallpaper category tabs: each row displays the category name, hides its icon, and copies
 * the item's isSelect flag to the row's selected state. setSelected moves the selection from one
 * index to another by updating the flags in data and asking for a redraw of only the rows that
 * changed. It keeps track of the current selection in selectedPosition, which only setSelected
 * updates.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.hideView

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * Index of the currently selected item in data, or -1 before any selection has been made.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            for (i in 0 until 10) {
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val llContent = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvCoinTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val ivIcon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)

        // The icon is hidden on every bind, so no row shows it.
        ivIcon.hideView()

        tvCoinTip.text = item.name

        // Both the container and the label get the flag, so either one can change how it looks
        // when the tab is selected.
        llContent.isSelected = item.isSelect
        tvCoinTip.isSelected = item.isSelect
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setSelected(position: Int) {
        // With null or empty data there is nothing to select, so the method returns without
        // changing selectedPosition.
        if (data.isNullOrEmpty()) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        // Selecting the tab that is already selected does nothing, which avoids an unneeded
        // refresh.
        if (selectedPosition == position) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // For example, with 2 selected, setSelected(5) clears item 2's flag and refreshes row 2,
        // then sets the flag on item 5, refreshes row 5, and stores 5.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }

        // position must be a valid index into data, because it is used here without a range check.
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
