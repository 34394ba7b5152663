/*
 * Supplies the pager with one NewUserVideoFragment per ThemeData. Items appear in the order they
 * were appended.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

class NewUserVideoAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val themeList = ArrayList<ThemeData>()
    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        // Only appends and never clears, so an item sent twice is shown twice.
        themeList.addAll(list)
        // Redraws every page, because the view model delivers whole lists, not ranges.
        notifyDataSetChanged()
    }
    override fun createFragment(position: Int): Fragment = NewUserVideoFragment().apply {
        val data = themeList[position]
        // Each fragment receives its ThemeData as an argument through putArgs.
        putArgs(StringDecoder.decode("") to data)
    }
    override fun getItemCount(): Int = themeList.size
}
