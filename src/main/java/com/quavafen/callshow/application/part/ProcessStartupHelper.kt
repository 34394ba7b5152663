/*
 * Keeps one boolean startup flag in MMKV under a key from StringDecoder. applyStartupFlag sets it
 * to true when AdConfigPrefs holds a cached value and its second stored flag is off.
 * resetIfMainProcess reads the flag only in the main process.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvUtils
import unnamed.AdConfigPrefs

/**
 * 进程启动时的标记处理
 */
object ProcessStartupHelper {

    /**
     * 标记在 MMKV 中使用的 key
     */
    private val logTag: String = StringDecoder.decode("")

    /**
     * 仅在主进程中读取标记
     */
    @JvmStatic
    fun resetIfMainProcess(context: Context?) {
        val currentProcessName = AppUtils.getCurProcessName(context)
        val isMainProcess = currentProcessName == context?.packageName
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        if (isMainProcess) {
            // The value read is discarded; with no stored key the default false comes back.
            MmkvUtils.getBoolean(logTag, false)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun applyStartupFlag(context: Context?) {
        val keyAdCached = AdConfigPrefs.isStoredFlagTwo()
        // This only ever sets the flag and never clears it, so an earlier true stays.
        if (!keyAdCached && !TextUtils.isEmpty(AdConfigPrefs.getCachedValue())) {
            MmkvUtils.putBoolean(logTag, true)
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

}
