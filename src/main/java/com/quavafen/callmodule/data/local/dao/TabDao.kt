/*
 * Reads and seeds TopTab records in ObjectBox. The box is fetched on first use of TabDao, so
 * ObjectBox.init must have run by then.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab

import io.objectbox.Box

object TabDao {
    private val tabBox: Box<TopTab>
    init {
        tabBox = ObjectBox.store.boxFor(TopTab::class.java)
    }

    /**
     * 查询 Tab 列表
     */
    @WorkerThread
    fun getTabList(): List<TopTab> = tabBox.all

    /**
     * Tab 列表为空时写入
     */
    @WorkerThread
    fun putAll(listTab: MutableList<TopTab>) {
        // 已有数据时不再写入
        if (getTabList().isNotEmpty()) return
        // Each put is stored separately, so a failure partway through keeps the tabs already
        // written.
        listTab.forEach {
            tabBox.put(it)
        }
    }
}
