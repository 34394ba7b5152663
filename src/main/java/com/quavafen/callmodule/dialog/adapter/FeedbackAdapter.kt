/*
 * Backs a RecyclerView with a fixed in-memory list of FeedbackItem rows and lets the user tick
 * options. getItemViewType passes each row's viewType to onCreateViewHolder, which builds a title
 * holder for 1 and an option holder for any other value, so the type 3 row is tickable too. Option
 * holders flip the selected flag on the shared FeedbackItem object itself, and getSelectedItems
 * later reads those flags from the same list.
 */
package com.quavafen.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

/**
 * Lists the feedback options of the feedback dialog; rows of view type 1 are section titles,
 * the others are selectable options.
 */
class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Order here is display order, and adapter positions index straight into this list; it is
     * never resized, so getItemCount stays 11.
     */
    private val items = arrayListOf(
        FeedbackItem(1, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(3, StringDecoder.decode("")),
        FeedbackItem(1, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode(""))
    )

    /**
     * Returns a fresh list of ticked items in display order, empty when none is ticked, so callers
     * can change it without touching items.
     */
    fun getSelectedItems(): List<FeedbackItem> {
        val result: MutableList<FeedbackItem> = ArrayList()
        val select: MutableList<FeedbackItem> = ArrayList()
        for (i in items){
            if (i.selected) {
                select.add(i)
            }
        }
        result.addAll(select)
        return result
    }


    /**
     * selected is a var so a tap can record the choice on the very object held in items.
     */
    data class FeedbackItem(
        val viewType: Int,
        val title: String,
        var selected: Boolean = false
    )


    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    class FeedbackTitleViewHolder(private val binding : RecycleItemFeedbackDialogTitleBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindTitle(item : FeedbackItem) {
            binding.tvTitle.text = item.title
        }
    }

    class FeedbackItemViewHolder (private val binding : RecycleItemFeedbackDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: FeedbackItem) {
            // The listener is replaced on every bind, so a recycled holder toggles the item it
            // currently shows, not the one it was first bound to.
            binding.root.setOnClickListener {
                item.selected = !item.selected
                updateIcon(item.selected)
            }
            binding.tvContent.text = item.title
            // Sets the icon from stored state so a recycled row does not keep the previous item's
            // check mark.
            updateIcon(item.selected)
        }

        private fun updateIcon(isSelected: Boolean){
            if (isSelected){
                binding.ivCheck.show()
            }else{
                binding.ivCheck.hide()
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No else branch is needed because onCreateViewHolder only creates these two holder types.
        when(holder) {
            is FeedbackTitleViewHolder -> holder.bindTitle(items[position])
            is FeedbackItemViewHolder -> holder.bindItem(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view :RecyclerView.ViewHolder
        // Layouts are inflated against parent with attachToParent false, since RecyclerView
        // attaches each row itself.
        if (viewType == 1){
            view = FeedbackTitleViewHolder(RecycleItemFeedbackDialogTitleBinding.inflate(LayoutInflater.from(parent.context)
                , parent
                , false)
            )
        }else {
            view = FeedbackItemViewHolder(RecycleItemFeedbackDialogItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                    , parent
                    , false)
            )
        }
        return view
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
