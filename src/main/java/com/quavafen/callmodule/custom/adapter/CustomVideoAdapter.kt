/*
 * An abstract RecyclerView adapter over a VideoInfo list. The item count comes from items, while
 * creating and binding holders is left to subclasses through two abstract hooks. Each bind also
 * installs a fresh click listener on the item view.
 */
package com.quavafen.callmodule.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.VideoInfo

abstract class CustomVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter itself never adds to this list, so subclasses are responsible for filling it.
     */
    protected val items = arrayListOf<VideoInfo>()


    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is captured when the holder is bound and stays the same until that holder
        // is bound again.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
        bindItemViewHolder(holder, position)
    }

}
