package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载请求：source 为 url、文件或资源 id
 */
class ImageLoadRequest {
    internal var model: Any? = null

    fun source(source: Any?) {
        model = source
    }
}

fun load(view: ImageView, block: ImageLoadRequest.() -> Unit) {
    val request = ImageLoadRequest().apply(block)
    Glide.with(view).load(request.model).into(view)
}
