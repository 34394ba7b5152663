package com.quavafen.callmodule.ringtone.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.StringDecoder

/**
 * 铃声分类页：每个分类一页铃声列表
 */
class RingtoneListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val data: MutableList<CategoryBean> = mutableListOf()

    fun setData(categories: List<CategoryBean>) {
        data.clear()
        data.addAll(categories)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment =
        RingtoneListFrag().apply { putArgs(StringDecoder.decode("") to data[position].id) }
}
