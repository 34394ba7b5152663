package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * 主题预览封面：视频就绪前显示，就绪后隐藏
 */
class ThemePreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun load(url: String) {
        Glide.with(this).load(url).into(this)
    }

    fun markLoaded() {
        visibility = View.GONE
    }
}
