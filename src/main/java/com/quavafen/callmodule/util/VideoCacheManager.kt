/*
 * Wraps one HttpProxyCacheServer and a PreloadManager so that videos can be cached on disk and
 * played through the local proxy. init must run first, because each method below checks whether
 * preloadManager was set and returns early otherwise.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

object VideoCacheManager {
    @JvmStatic
    lateinit var proxyServer: HttpProxyCacheServer
    private lateinit var preloadManager: PreloadManager
    private val preloadedUrls = ArrayList<String>()

    @JvmStatic
    fun init(context: Context) {
        // Errors are swallowed; if anything here throws, preloadManager stays unset and the other
        // methods do nothing.
        try {
            proxyServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir)
                .maxCacheFilesCount(66) // 最多缓存66个文件
                .maxCacheSize(1024 * 1024 * 1024L) // 缓存1G
                .build()
            
            preloadManager = PreloadManager(context)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun preload(url: String) {
        if (!::preloadManager.isInitialized) return

        // Each URL is passed to the preloader at most once, since this list is never cleared.
        if (preloadedUrls.contains(url)) {
            return
        }

        preloadedUrls.add(url)
        preloadManager.preload(url, 12)
    }

    @JvmStatic
    fun getCachedFile(url:String): String? {
        if (!::preloadManager.isInitialized)  return null

        if (!url.isEmpty())
        {
            if (proxyServer.isCached(url))
            {
                return proxyServer.getProxyUrl(url)
            }
        }

        return null
    }

    
    @JvmStatic
    fun getPlayableUrl(url: String): String {
        if (!::preloadManager.isInitialized) return ""
        preloadManager.getProxyUrl(url)

        // 取代理地址，为空白时回退到原 url
        val proxyUrl = proxyServer.getProxyUrl(url)
        return if (proxyUrl.isBlank()) url else proxyUrl
    }
}
