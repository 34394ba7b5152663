/*
 * Base ViewPager2 adapter that shows one fragment page per ThemeData video and gives pages ids
 * taken from each item's id. getItemId records every id it returns in itemIds, and containsItem
 * answers from that record, which FragmentStateAdapter checks when deciding which fragments to
 * keep. setData clears the record along with the list, while addData only appends.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeVideoListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val videos = ArrayList<ThemeData>()
    private val itemIds = ArrayList<Long>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        videos.addAll(list)
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId in itemIds;
    }

    override fun createFragment(position: Int): Fragment {
        return createPageFragment(position, videos[position])
    }

    override fun getItemCount(): Int = videos.size

    /**
     * Each call appends again, so the list can hold duplicates until setData clears it, and the 0
     * returned by the fallback is never recorded.
     */
    override fun getItemId(position: Int): Long {
        try {
            val id = videos[position].id.toLong()
            itemIds.add(id)
            return id
        } catch (e: java.lang.Exception) {
            // ids that are not numeric fall back to 0
            e.printStackTrace();
        }
        return 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        videos.clear()
        videos.addAll(list)
        itemIds.clear()
        notifyDataSetChanged()
    }

    abstract fun createPageFragment(position: Int, theme: ThemeData): Fragment
}
