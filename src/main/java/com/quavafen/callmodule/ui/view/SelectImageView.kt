/*
 * A selectable thumbnail. setData loads an image URL into the main ImageView through Glide,
 * showing a placeholder and then cross-fading to the bitmap. setSelect toggles a second overlay
 * image with the imported show and hide extensions. Both views are looked up once at construction
 * and are never reassigned.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp
import kotlin.jvm.JvmOverloads

class SelectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private var ivAfter: ImageView? = null
    private var iv: ImageView? = null

    init {
        // attachToRoot is true, so the returned view is this layout and the lookups search its
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)
    }

    fun setData(url: String) {
        // If the layout lacks select_iv, no request is made.
        iv?.let {
            GlideApp.with(context).asBitmap().load(url)
                    .placeholder(ImagePlaceholders.defaultPlaceholder())
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(it)
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter?.show()
        } else {
            ivAfter?.hide()
        }
    }
}
