/*
 * Stores the first guide time once in MMKV and checks it against the start of today.
 */
package com.quavafen.callmodule.guide

import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvUtils
import java.util.Calendar

/**
 * @description 记录首次引导时间
 */
object GuideTimeRecord {
    private val timeKey: String = StringDecoder.decode("")

    //首次引导时间未记录，或记录在今天之内
    fun isShownToday(): Boolean {
        val lastTime = getLastTime()
        // Example: nothing saved gives 0 and true, while a time from yesterday is below today's
        // midnight and gives false.
        return lastTime == 0L || lastTime >= Calendar.getInstance().startOfDayMillis()
    }

    //保存首次引导时间，只记录第一次
    fun saveFirstShowTime() {
        if (getLastTime() == 0L) {
            MmkvUtils.putLong(timeKey, System.currentTimeMillis())
        }
    }

    //获取首次引导时间，没有记录为0
    fun getLastTime(): Long {
        return MmkvUtils.getLong(timeKey, 0)
    }
}
