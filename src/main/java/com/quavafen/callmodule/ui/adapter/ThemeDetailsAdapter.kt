package com.quavafen.callmodule.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * 主题详情列表：每页一个 VideoItemView
 */
class ThemeDetailsAdapter(private val themes: List<ThemeData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = VideoItemView(parent.context)
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as VideoItemView).apply {
            setVideoAdapter(this@ThemeDetailsAdapter)
            setData(themes[position], position)
        }
    }

    fun refreshData() {
        notifyDataSetChanged()
    }
}
