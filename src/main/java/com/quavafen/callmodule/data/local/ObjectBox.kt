/*
 * Holds one process-wide ObjectBox BoxStore, built from the application context so no Activity is
 * retained. init must run before anything reads store, because reading an uninitialized lateinit
 * property throws.
 */
package com.quavafen.callmodule.data.local

import android.content.Context

import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder

import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser

import unnamed.CallListenerHub

object ObjectBox {
    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Later init calls return here, so only one store is ever built.
        if (::store.isInitialized) return
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        // 调试模式下启动 ObjectBox 浏览器
        if (CallListenerHub.getInstance().getPlayer()?.isDebug() == true) {
            val started = AndroidObjectBrowser(store).start(context)
            StringDecoder.decode("")
            StringDecoder.decode("") + started
        }
    }

}
