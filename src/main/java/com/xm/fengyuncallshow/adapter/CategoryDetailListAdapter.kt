package com.xm.fengyuncallshow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/**
 * 分类详情页的主题封面列表
 */
class CategoryDetailListAdapter : BaseFakeCategoryDetailListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItemView(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ThemeViewHolder).binding
        Glide.with(binding.cover).load(getItems()[position].coverUrl).into(binding.cover)
    }

    class ThemeViewHolder(val binding: ItemThemeListBinding) : RecyclerView.ViewHolder(binding.root)
}
