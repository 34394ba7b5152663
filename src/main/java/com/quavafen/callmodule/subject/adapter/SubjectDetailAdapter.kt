/*
 * Holds the theme items of one category's detail list and hands taps back to the caller's lambda.
 * setData replaces the content but ignores an empty list. addData appends and announces only the
 * inserted range, and getData returns a copy. Each row loads its cover through GlideApp. A tap
 * goes through dispatchItemClick, which calls the listener and then reports the click to Sensors
 * Data.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.ImagePlaceholders

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.RecycleItemSubjectDetailItemBinding
import com.obraren.tool.image.glide.GlideApp

/**
 * 合集 详情列表 适配器
 */
class SubjectDetailAdapter(private val listener: (position: Int, item: ThemeData)->Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ThemeData> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        // An empty list is ignored rather than clearing the adapter, so the current items stay
        // visible when new data comes back empty.
        if (list.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        if (list.isEmpty()) {
            return
        }
        // The old size is the start of the inserted range. For example, with 20 items and 10
        // appended, rows 20 to 29 are announced and rows 0 to 19 are not rebound.
        val size = items.size
        items.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Returns a new ArrayList, so callers cannot change the adapter's list without the matching
     * notify calls.
     */
    fun getData(): List<ThemeData> {
        val list = arrayListOf<ThemeData>()
        list.addAll(items)
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        (holder as SubjectDetailItemViewHolder).bind(data)
        // The lambda captures the position and item at bind time. addData only appends, so
        // positions already bound stay correct, and setData rebinds every row anyway.
        holder.binding.root.setOnClickListener {
            dispatchItemClick(this, position, data, it)
        }
    }

    override fun getItemCount(): Int = items.size

    fun createItemViewHolder(
        group: ViewGroup
    ): SubjectDetailItemViewHolder {
        return SubjectDetailItemViewHolder(
            RecycleItemSubjectDetailItemBinding.inflate(LayoutInflater.from(group.context),
                group, false))
    }

    class SubjectDetailItemViewHolder(
        val binding: RecycleItemSubjectDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(data: ThemeData) {
            GlideApp.with(itemView.context).asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(binding.root.width, binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().encodeQuality(80))
                .into(binding.ivPicture)
        }
    }

    private companion object {
        /**
         * The listener is reached through the adapter instance passed in. The caller's lambda runs
         * first, and then the click is tracked.
         */
        private fun dispatchItemClick(
            adapter: SubjectDetailAdapter,
            position: Int,
            data: ThemeData,
            view: View
        ) {
            adapter.listener.invoke(position, data)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
