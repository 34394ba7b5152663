/*
 * Base ViewPager2 adapter that builds one fragment page per CategoryBean. setData replaces the
 * category list and refreshes all pages. createFragment passes each position and its category to
 * the subclass's createPageFragment, so the page count always equals the size of the list.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean

abstract class BaseFakeCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle)
    : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val categories = ArrayList<CategoryBean>()

    override fun createFragment(position: Int): Fragment {
        return createPageFragment(position, categories[position])
    }

    abstract fun createPageFragment(position: Int, category: CategoryBean): Fragment

    override fun getItemCount(): Int = categories.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }
}
