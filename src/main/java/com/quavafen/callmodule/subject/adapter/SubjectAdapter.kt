/*
 * Shows a list of categories in a RecyclerView. setData replaces the whole backing list and
 * redraws every row. Each row is inflated from its view binding and filled by
 * SubjectItemViewHolder.bind, which sets the title, loads the background image with Glide and
 * attaches a CategoryClickListener for that row's category.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

/**
 * 合集 列表 适配器
 */
class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list. setData copies the elements in, so a later change to the
     * caller's list does not alter the rows.
     */
    private val categories = mutableListOf<CategoryBean>()

    /**
     * The list is cleared before adding, so items from earlier calls never pile up, and an empty
     * list empties the screen. A full refresh is sent because no per-item difference is worked
     * out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubjectItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SubjectItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            binding.tvTitle.text = StringDecoder.decode("") + bean.name
            // The image is centre-cropped first and then rounded, with the corner radius read in
            // pixels from a dimension resource. A crossfade plays when the bitmap arrives.
            Glide.with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(RequestOptions().transform(CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))))
                .into(binding.ivPicture)
            // A new listener is set on every bind, so a recycled row always opens the category it
            // shows now rather than the one it showed before.
            binding.root.setOnClickListener(CategoryClickListener(bean))
        }
    }
}
