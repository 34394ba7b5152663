/*
 * Image view that keeps two image sources, a normal one and a focus one. Each source is either a
 * drawable resource id or a URL loaded through Glide. Each setter stores its source and, except
 * setFocusRes(Int), shows it at once. refreshNormal and refreshFocus later show the stored source
 * again, so a setter must run first or the refresh has nothing to display.
 */
package com.quavafen.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.obraren.tool.image.glide.GlideApp

class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Resource id for the normal state; 0 means none, and refreshNormal only uses values above 1.
     */
    private var normalRes: Int = 0
    private var focusRes: Int = 0
    /**
     * URL for the normal state; refreshNormal uses it only when normalRes is not above 1, and
     * empty means none.
     */
    private var normalUrl: String = ""
    private var focusUrl: String = ""

    init {
        for (i in 0 until 10) {}
    }

    /**
     * 加载图片
     */
    private fun loadImage(url: String) {
        // Loads the URL as a bitmap, fitted and centered, with both original and transformed data
        // cached on disk, then cross-fades it into this view.
        GlideApp.with(context).asBitmap()
            .load(url)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Stores the id and shows it at once but keeps normalUrl, and refreshNormal checks the id
     * first, so an id above 1 wins over a stored URL.
     */
    fun setNormalRes(startRes: Int) {
        normalRes = startRes
        setImageResource(startRes)
        for (i in 0 until 10) {}
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        normalUrl = startRes
        loadImage(startRes)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 刷新图片
     */
    fun refreshNormal() {
        // Both checks reduce to normalRes > 1, so with 0 or 1 the URL branch runs instead; if the
        // URL is also empty, nothing changes and the current image stays.
        if (normalRes != 0 && normalRes > 1) {
            setImageResource(normalRes)
        } else if (normalUrl.isNotEmpty()) {
            loadImage(normalUrl)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Only stores the id; nothing is shown until refreshFocus is called.
     */
    fun setFocusRes(endRes: Int) {
        focusRes = endRes
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Stores the URL and starts loading it into this view right away, replacing whatever image is
     * shown now.
     */
    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        focusUrl = endRes
        loadImage(endRes)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SuppressLint("CheckResult")
    fun refreshFocus() {
        // Same order as refreshNormal: an id above 1 first, then a non-empty URL, otherwise the
        // view is left as it is.
        if (focusRes != 0 && focusRes > 1) {
            setImageResource(focusRes)
        } else if (focusUrl.isNotEmpty()) {
            loadImage(focusUrl)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
