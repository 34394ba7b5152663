/*
 * Base RecyclerView adapter that keeps its own list of ThemeData items and sends row clicks to an
 * optional callback. Subclasses create and bind the holders, while this class sets a click handler
 * on each bind and then calls bindItemView. setData replaces the list, addData appends, and both
 * redraw every row.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ThemeData>()
    private var itemClickListener: ((Int, ThemeData) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    fun getData(): List<ThemeData> {
        val result = ArrayList<ThemeData>();
        result.addAll(items)
        return result
    }

    override fun getItemCount(): Int = items.size

    fun setItemClickListener(listener: ((Int, ThemeData) -> Unit)?) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(list: List<ThemeData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Unlike getData, subclasses receive the live list itself.
     */
    protected fun getItems(): ArrayList<ThemeData> = items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The handler reports the position given at bind time, paired with whatever item sits at
        // that index when the click happens.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.invoke(position, items[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        bindItemView(holder, position)
    }

    abstract fun bindItemView(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
