/*
 * Hands out one HttpProxyCacheServer, which is taken from VideoCacheManager on the first call and
 * reused after that; the context argument is not used.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheManager

object ProxyServerHolder {

    // 代理服务器是单例的
    private lateinit var instance: HttpProxyCacheServer

    @JvmStatic
    fun getProxy(context: Context): HttpProxyCacheServer {
        if (!::instance.isInitialized) {
            instance = VideoCacheManager.proxyServer
        }
        return instance
    }
}
