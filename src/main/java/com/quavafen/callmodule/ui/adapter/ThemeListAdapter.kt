/*
 * Shows theme cards in a RecyclerView and can slot an ad entry in at index AD_POSITION. Callers
 * fill the list through setData or addData, and addAdData or removeAdData then put in or take out
 * the ad entry at that fixed index. getItemViewType tells the two kinds apart by whether an entry
 * has an advertisement, and onCreateViewHolder inflates the matching holder. onBindViewHolder then
 * either loads the cover with Glide or shows the entry's AdWorker inside the owning activity.
 * Clicks on theme cards go to the callback from setOnClickListener, together with the bound
 * position.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.ImagePlaceholders
import callshow.common.function.permission.notification.NotificationPermissionHelper

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.visible
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.MmkvUtils

import unnamed.DeviceFlags

class ThemeListAdapter(private val ownerActivity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row. Theme and ad entries share it, so list indexes equal adapter
     * positions.
     */
    private val mData = mutableListOf<ThemeData>()
    private var listener: ((data: ThemeData, position: Int) -> Unit)? = null
    private var fromWallpaper = false
    private var isWallpaperStatic = false

    companion object {
        //广告默认展示的位置
        private const val AD_POSITION = 3

    }

    private fun handleThemeTag(tag: String): String {
        return try {
            tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Needs at least AD_POSITION entries so the ad lands right after them; with 2 entries nothing
     * happens. With 10 entries the ad goes to index 3, and the range change covers 11 - 3 = 8
     * rows. Those shifted rows are rebound, so their click listeners capture their new positions.
     */
    fun addAdData(data: ThemeData) {
        if (mData.size < AD_POSITION) {
            return
        }
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    /**
     * Removes only when the entry at index AD_POSITION is an ad, so a theme card sitting there is
     * kept. With exactly 3 entries, index 3 does not exist and the call returns.
     */
    fun removeAdData() {
        if (mData.size <= AD_POSITION) {
            return
        }
        if (mData[AD_POSITION].advertisement == null) {
            return
        }
        mData.removeAt(AD_POSITION)
        notifyItemRemoved(AD_POSITION)
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    /**
     * Appends after the current rows, and the insert notice starts at the old size. For example, 8
     * rows plus 4 new ones reports indexes 8 to 11.
     */
    fun addData(data: List<ThemeData>) {
        val p = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(p, data.size)
    }

    /**
     * Returns a new list with the same entries, so a caller changing it does not alter the rows
     * behind the adapter's back.
     */
    fun getDataList() = mutableListOf<ThemeData>().apply { addAll(mData) }

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int): Int {
        // Entries with an advertisement get view type 6 and all others get 5; onCreateViewHolder
        // relies on these values.
        return if (mData[position].advertisement != null) 6 else 5
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (holder is ThemeViewHolder) {

            // The animation plays only on the first row and only while the stored flag is true,
            // which is also its default when nothing is stored.
            val shouldShowLottie = position == 0 && MmkvUtils.getBoolean(
                StringDecoder.decode(""),
                true
            )
            if (shouldShowLottie) {
                NotificationPermissionHelper.showAnimation(holder.binding.lottieView)
            } else {
                holder.binding.lottieView.gone()
            }
            // Holders are recycled, so overlay and cover visibility are reset on every bind.
            holder.binding.overlay.gone()
            holder.binding.cover.visible()
            // Any AdWorker still attached to this holder is destroyed before the row shows a
            // theme.
            holder.adWorker?.let {
                it.destroy()
            }
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().apply {
                    encodeQuality(80)
                })
                .into(holder.binding.cover)
            // The listener captures the position at bind time, which is why insertions and
            // removals rebind the rows after them.
            holder.binding.root.setOnClickListener {
                listener?.invoke(data, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            // The ad is drawn into the holder's container, using ThemeListAdStyle for its layout.
            val adWorkerParams = AdWorkerParams().apply {
                bannerContainer = holder.binding.flContainer
                setCusStyleRenderFactory { _, context, group, _ ->
                    ThemeListAdStyle(context, group)
                }
            }
            // An entry without an AdWorker shows nothing here.
            data.adWorker?.let {
                // only show a ready ad while the activity is still alive
                if (it.isReady() && DeviceFlags.isAdEnabled() &&
                    !ownerActivity.isDestroyed && !ownerActivity.isFinishing
                ) {
                    it.show(ownerActivity, adWorkerParams)
                }
            }
        }
    }

    fun setOnClickListener(onClick: (data: ThemeData, position: Int) -> Unit) {
        listener = onClick
    }

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    /**
     * Replaces every row at once. Ad entries survive only if the new list contains them.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 6 gets the ad layout, and any other type falls back to the theme card.
            6 -> ThemeAdViewHolder(
                RecycleItemThemeAdBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
            else -> ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context)))
        }
    }

    fun getActivity(): Activity {
        return ownerActivity
    }

    /**
     * adWorker, when set, is destroyed at the start of each theme bind.
     */
    inner class ThemeViewHolder(
        private val viewBinding: ItemThemeListBinding,
        var adWorker: AdWorker? = null
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding
            get() = viewBinding
    }

    class ThemeAdViewHolder(
        private val viewBinding: RecycleItemThemeAdBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding
            get() = viewBinding
    }
}
