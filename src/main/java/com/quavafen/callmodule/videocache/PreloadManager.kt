/*
 * Preloads the first part of video URLs in the background through a shared caching proxy, so that
 * a given percentage of each video is cached before playback. preload checks the cache first, then
 * records a PreloadTask in an insertion-ordered map keyed by URL and starts it on a small thread
 * pool. When a task finishes, it is removed and the oldest remaining task is started. getProxyUrl
 * cancels any pending task for a URL and returns the proxied address only when enough of the video
 * is cached.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.ProxyCacheException
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PreloadManager(context: Context) {
    /**
     * Zero core threads and at most three, with a SynchronousQueue that holds no backlog, so a
     * submit while all three are busy is rejected; PreloadTask.start catches that exception. Idle
     * threads end after 30 seconds.
     */
    private val executor = ThreadPoolExecutor(
        0,
        3,
        30,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>()
    )
    private val proxyServer = ProxyServerHolder.getProxy(context)
    private val tasks = Collections.synchronizedMap(LinkedHashMap<String, PreloadTask>())
    private var enabled = true

    /**
     * A finished cache file under 1024 bytes is deleted and counts as missing. Otherwise the temp
     * file must hold at least percent% of the source length, e.g. 30 of a 2,000,000-byte source
     * needs 600,000 bytes. A ProxyCacheException while reading the length counts as incomplete.
     */
    private fun isCacheComplete(url: String, percent: Int): Boolean {

        proxyServer.getCacheFile(url).let {
            if (it.exists()) {
                if (it.length() < 1024) {
                    it.delete()
                    return false
                }
                return true
            } else {

                proxyServer.getTempCacheFile(url).let {
                    if(it.exists()){
                        val totalSize = try {
                            proxyServer.getClients(url).newHttpProxyCache().source.length()
                        }catch (e: ProxyCacheException){
                            e.printStackTrace()
                            return false
                        }
                        return (it.length() >= kotlin.math.abs(totalSize) * (percent.toDouble() / 100))
                    }else{
                        return false
                    }
                }

            }
        }
    }

    fun preload(url: String, percent: Int) {
        if (isCacheComplete(url, percent)) return

        val task = PreloadTask().apply {
            this.url = url
            this.percent = percent
            this.proxyServer = this@PreloadManager.proxyServer
        }

        // More than six entries drops every pending task before the new one goes in; a URL already
        // present has its task replaced but keeps its place in order.
        if (tasks.size > 6) tasks.clear()
        tasks[url] = task

        if (enabled) {
            task.listener = object : PreloadTask.PreloadCallback {
                override fun onStart() {}
                override fun onSuccess() {}
                // The lock is held while iterating because the synchronized wrapper does not guard
                // iteration; start returns at once on a task already running.
                override fun onFinish() {
                    tasks[task.url]?.let {
                        tasks.remove(it.url)
                    }
                    enabled = true
                    synchronized(tasks) {
                        tasks.entries.iterator().let {
                            if (it.hasNext()) {
                                it.next().value.start(executor)
                            }
                        }
                    }
                }

                override fun onFail(errorCode: Int, url: String) {}
                override fun onCancel() {}
            }
            task.start(executor)
        }
    }

    // 取消预加载任务，缓存已足够时返回代理后的url
    fun getProxyUrl(url: String): String {
        var u = url
        tasks[u]?.let {
            it.cancel()
            // A URL with no tracked task, or with too little cached, comes back unchanged.
            if (isCacheComplete(u, it.percent)) {
                u = proxyServer.getProxyUrl(u)
            }
        }
        return u
    }

}
