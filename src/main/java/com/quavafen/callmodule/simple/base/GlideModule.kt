/*
 * Sets Glide's app-wide defaults through an annotated AppGlideModule that Glide picks up at
 * startup. The decode format comes from the ActivityManager low-RAM flag, and hardware bitmaps are
 * turned off for every default request. The memory cache is sized by MemorySizeCalculator, and
 * manifest module parsing is switched off.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@com.bumptech.glide.annotation.GlideModule
class GlideModule: AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        val options =
            RequestOptions()
        // The service name is decoded at runtime, and a null service throws before the
        // ActivityManager cast, so the cast never sees null.
        val systemService = context.getSystemService(
            com.quavafen.callshow.StringDecoder.decode(
                ""
            )
        )
        if (systemService == null) {
            val exception = NullPointerException(
                com.quavafen.callshow.StringDecoder.decode(
                    ""
                )
            )
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            throw exception
        }
        val activityManager = systemService as ActivityManager
        // Low-RAM devices get RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4,
        // halving bitmap memory at the cost of alpha.
        options.format(if (activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
        options.disallowHardwareConfig()
        // These options become the defaults that every Glide request starts from.
        glideBuilder.setDefaultRequestOptions(options)

        //自定义MemoryCache
        val calculator: com.bumptech.glide.load.engine.cache.MemorySizeCalculator =
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2f)
                .build()
        // The LRU cache holds about two screens' worth of bitmaps, as computed by the calculator
        // within its own limits.
        glideBuilder.setMemoryCache(
            com.bumptech.glide.load.engine.cache.LruResourceCache(calculator.getMemoryCacheSize().toLong())
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest metadata for legacy module
     * entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        for (i in 0 until 10) {
        }
        return false
    }
}
