/*
 * Warms the proxy cache for one URL: it opens the proxy's cache for that URL, and if less than
 * percent% of the source is available, it reads from the proxy's own URL so that the proxy fetches
 * and stores the data. running stops a second submit while the task is queued or executing, and
 * the read loop polls cancelled; both reset when run ends. url, percent and proxyServer must be
 * set before start. onFinish fires from downloadRange's finally block, so only when a download was
 * attempted.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.danikula.videocache.HttpProxyCache
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

class PreloadTask : Runnable {

    lateinit var listener: PreloadCallback
    lateinit var proxyServer: HttpProxyCacheServer
    var url: String = ""
    var percent = 0
    private var running: Boolean = false
    private var cancelled: Boolean = false

    /**
     * Any submit exception is printed and swallowed.
     */
    fun start(executor: ExecutorService) {
        if (running) {
            return
        }
        running = true
        try {
            executor.submit(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a running task is marked cancelled, but onCancel fires whenever a listener is set.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }
        if(::listener.isInitialized){
            listener.onCancel()
        }
    }

    override fun run() {
        if(::listener.isInitialized){
            listener.onStart()
        }
        if (!cancelled) {
            try {
                val cache: HttpProxyCache = proxyServer.getClients(url).newHttpProxyCache()
                if (!cache.cache.isCompleted()) {
                    val totalSize = cache.source.length()
                    if (cache.cache.available()
                            .toDouble() < Math.abs(totalSize).toDouble() * (percent.toDouble() / 100)
                    ) {
                        downloadRange(Math.abs(totalSize))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        running = false
        cancelled = false
    }

    // 通过代理请求前 percent% 的数据，使其写入缓存
    private fun downloadRange(length: Long) {
        var connection: HttpURLConnection? = null
        // E.g. percent 30 of 2,000,000 bytes gives 600,000; toInt clamps values above
        // Int.MAX_VALUE.
        val end = (percent.toDouble() / 100 * length).toInt()
        try {
            connection = URL(proxyServer.getProxyUrl(url)).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // Sets one request property whose name and value format come from StringDecoder,
            // formatted with 0 and end.
            connection.setRequestProperty(
                StringDecoder.decode(""),
                String.format(
                    StringDecoder.decode(""),
                    *arrayOf<Any?>(0, end)
                )
            )
            val inputStream = BufferedInputStream(connection.getInputStream())
            val bufferSize = 1024 * 8
            val buffer = ByteArray(bufferSize)
            var count = -1
            var length = -1
            // Reads in 8 KB chunks until the data ends, the task is cancelled or the byte counter
            // reaches end; reading through the proxy is what fills the cache.
            while (inputStream.read(buffer).also { count = it } != -1) {
                length += count
                if (cancelled || length >= end) {
                    listener.onSuccess()
                    break
                }
            }

            // 缓存失败处理
            if (length == -1) {
                // The counter starts at -1, so it stays -1 only when no bytes arrived; any cache
                // file is removed before onFail(-1).
                proxyServer.getCacheFile(url).let {
                    if (it.exists()) it.delete()
                }
                listener.onFail(-1, url)
            }

        } catch (e: Exception) {
            // Any exception, including connect or read timeouts after 5 seconds, reports
            // onFail(-2).
            listener.onFail(-2, url)
        } finally {
            connection?.disconnect()
            listener.onFinish()
        }

    }

    interface PreloadCallback {
        fun onStart()
        fun onSuccess()
        fun onFail(errorCode: Int, url: String)
        fun onCancel()
        fun onFinish()
    }

}
