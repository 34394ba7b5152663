/*
 * Binds each ThemeData to a row of the recommendation list by loading its cover image, showing a
 * type badge when the item is new, and sending taps on the cover or the OK button to the same
 * enter() call on the RecommendDialogClick passed to the constructor. BaseQuickAdapter calls
 * convert once for every row it binds, and the listeners set in that call are what handle that
 * row's taps.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView

import callshow.common.util.ImagePlaceholders

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(data: List<ThemeData>, clickEvent: RecommendDialogClick) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {

    /**
     * Reassigned on every convert call, so these fields only hold the views of the most recently
     * bound row; each row's listeners are attached to its own views during its own bind.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button
    private val clickEvent = clickEvent

    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        if (helper != null) {
            val ivType = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = helper.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = helper.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.let {
                // Loads the cover as a bitmap that is fitted inside the view, shows the default
                // placeholder until it arrives, keeps both the source and the transformed image in
                // Glide's disk cache, and cross-fades it in.
                GlideApp.with(ivContent.context)
                    .asBitmap()
                    .load(item.coverUrl)
                    .fitCenter()
                    .placeholder(ImagePlaceholders.defaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)
                // The badge is only switched to visible here, so for items that are not new the
                // visibility given by the layout stays as it is.
                if (item.isNew) {
                    ivType.visibility = View.VISIBLE
                }
                // Tapping the cover and tapping the OK button both call enter(), so the two act as
                // the same action.
                ivContent.setOnClickListener {
                    clickEvent.enter()
                    for (i in 0 until 10) {
                    }
                }
                btnOk.setOnClickListener {
                    clickEvent.enter()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }
        }
        for (i in 0 until 10) {
        }
    }
}
