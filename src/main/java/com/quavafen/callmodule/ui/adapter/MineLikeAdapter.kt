/*
 * Shows a list of ThemeData rows, each with a cover image, a delete button and a tap target.
 * setData replaces the whole list. Delete calls ThemeDao.cancelLike and removes the item from
 * FilePaths.getThemeList() on a background scope, then drops it from the adapter on the main
 * thread. Tapping a row copies all rows into ThemeListViewModel.allThemes and opens ThemeDetailAct
 * with the row's position.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityLauncher
import unnamed.CoroutineScopeHolder
import unnamed.FilePaths

class MineLikeAdapter(private val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {
    /**
     * Backing list, only changed on the main thread: by setData, and by delete clicks once their
     * background work finishes.
     */
    private var mData: MutableList<ThemeData> = mutableListOf()
    /**
     * Scope for delete work, created with Dispatchers.IO so the DAO call and the list removal run
     * off the main thread.
     */
    private val scope = CoroutineScopeHolder.create(Dispatchers.IO)
    override fun getItemCount(): Int {
        return mData.size
    }

    fun getContext(): Context {
       return context;
    }

    /**
     * Clears and refills the same list instead of swapping the reference, then redraws every row;
     * an empty list shows no rows.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        var data = mData.get(position);
        if (data == null) {
           return
        }
        // Loads detailCoverUrl as a bitmap into the cover view, with the shared placeholder until
        // it arrives and disk caching of both source and transformed images.
        GlideApp.with(holder.itemView.context)
               .asBitmap()
               .load(data.detailCoverUrl)
               .fitCenter()
               .placeholder(ImagePlaceholders.defaultPlaceholder())
               .diskCacheStrategy(DiskCacheStrategy.ALL)
               .transition(BitmapTransitionOptions.withCrossFade())

               .into(holder.getMIvTheme())
       holder.getMIvDelete().setOnClickListener {
           // Reads the holder's position when clicked, not when bound, so a row shifted by earlier
           // deletes removes the right item; a detached row gives NO_POSITION, getOrNull returns
           // null and the click is ignored.
           val item = mData.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
           scope.launch {
               ThemeDao.cancelLike(item)
               FilePaths.getThemeList().remove(item)
               // the list and the UI refresh must change on the main thread
               withContext(Dispatchers.Main) {
                   // Removes by item rather than index, so it still matches if rows moved during
                   // the background work.
                   mData.remove(item);
                   notifyDataSetChanged()
               }
           }
       }
       holder.getMItemView().setOnClickListener{
           // Copies this adapter's rows, in order, into the shared allThemes list before the bound
           // position is passed as an extra.
           ThemeListViewModel.allThemes.clear()
           ThemeListViewModel.allThemes.addAll(mData)
           ActivityLauncher.startActivityWithExtras(context, ThemeDetailAct::class.java,*arrayOf(
           StringDecoder.decode("") to StringDecoder.decode(""), StringDecoder.decode("") to position))
       }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        var view: View =
               LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false);
        val theme: ThemeViewHolder = ThemeViewHolder(view)
        return theme
    }


   /**
    * Looks up the cover and delete views once, when the holder is created, so binding needs no
    * findViewById.
    */
   class ThemeViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView){
       private var mItemView: View = mItemView
       private var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
       private var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)

       fun getMItemView(): View {
           return mItemView
       }

       fun getMIvDelete(): ImageView {
          return mIvDelete;
       }

       fun getMIvTheme(): ImageView {
         return mIvTheme;
       }

       fun setMItemView(mItemView: View) {
           this.mItemView = mItemView;
       }

       fun setMIvDelete(mIvDelete: ImageView) {
          this.mIvDelete = mIvDelete;
       }

       fun setMIvTheme(mIvTheme: ImageView) {
          this.mIvTheme = mIvTheme;
       }
   }
}
