/*
 * Decides which onboarding guide to show from table configuration fetched over the network.
 * getConfigByNetAndStartGuide passes a device check and a one-shot needGuide flag. On its first
 * call per instance it fetches the config on the IO dispatcher, folds it into companion flags and
 * dispatches; later calls dispatch at once. Dispatch either posts guideEvent, whose observer
 * builds a notification, permission and settings chain, or opens a notification-permission page.
 * The flags live in the companion, so every instance shares them for the life of the process.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DeviceFlags
import unnamed.GuideChain
import unnamed.GuideStep
import unnamed.NotificationGuide
import unnamed.PermissionGuideStep
import unnamed.SettingsGuideStep
import java.util.Calendar

/**
 * 引导管理：根据表格配置决定引导流程。
 */
class GuideManager {
    /**
     * Set to false at the first call that gets past the gates, so only that call fetches the
     * config and registers the observers.
     */
    private var firstCall = true

    /**
     * Proceeds only when readFlag() and hasFlagOnce() are both true; otherwise it opens the
     * permission page with one extra pair whose value is true.
     */
    private fun runStartGuide() {
        val state = Companion
        if (state.readFlag() && state.hasFlagOnce()) {
            // Hands over only when isFlag500 is false. runFlagGuide then sees the same false value
            // and posts guideEvent instead of calling back, so the two methods recurse at most one
            // level.
            if (!isFlag500) {
                runFlagGuide()
            } else {
                EventBus.post(guideEvent, "")
            }
        } else {
            NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        }
        var i = 0
        while (i < 10) { i++ }
    }

    /**
     * The activity must also be a LifecycleOwner, or the cast below throws.
     */
    private fun startGuideChain(activity: Activity) {
        val savedTime = MmkvUtils.getLong(StringDecoder.decode(""), 0L)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val calendar = Calendar.getInstance()
        // A saved time of 0 counts as a new day. Example: a time saved yesterday at 23:00 is below
        // today's midnight, so the notification step runs first.
        val isNewDay = savedTime < calendar.startOfDayMillis()
        val owner = activity as LifecycleOwner
        val chain = GuideChain(owner)
        val permissionStep: GuideStep = PermissionGuideStep(activity)
        val notificationStep: GuideStep = NotificationGuide(owner, isNewDay)
        val settingsStep = SettingsGuideStep(activity)
        // 两种顺序：新的一天先走通知引导，否则先走权限引导
        if (isNewDay) {
            chain.setNext(notificationStep)
            notificationStep.setNext(permissionStep)
            permissionStep.setNext(settingsStep)
        } else {
            chain.setNext(permissionStep)
            permissionStep.setNext(notificationStep)
            notificationStep.setNext(settingsStep)
        }
        chain.start()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Mirrors runStartGuide with hasSavedFlag() and readFlagOnce(), and opens the page without the
     * extra pair. With isFlag500 true it hands over to runStartGuide, which sees the same value
     * and posts guideEvent.
     */
    private fun runFlagGuide() {
        val state = Companion
        if (state.hasSavedFlag() && state.readFlagOnce()) {
            if (isFlag500) {
                runStartGuide()
            } else {
                EventBus.post(guideEvent, "")
            }
        } else {
            NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""))
        }
        if (0x4000000L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Used when isFlag502 is set: same checks as runFlagGuide, but it posts guideEvent directly.
     */
    private fun runAlternateGuide() {
        val state = Companion
        if (state.hasSavedFlag() && state.readFlagOnce()) {
            EventBus.post(guideEvent, "")
        } else {
            NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Priority order is isFlag502, flag503, isFlag500, then runStartGuide. Example with only
     * isFlag500 true: runFlagGuide checks one pair of stored flags, calls runStartGuide, which
     * checks the other pair and posts guideEvent. Either route needs all four stored flags before
     * guideEvent fires.
     */
    private fun dispatchGuide() {
        if (isFlag502) {
            runAlternateGuide()
        } else if (flag503) {
            // This path checks only readFlag() and hasFlagOnce() and has no hand-over.
            val state = Companion
            if (state.readFlag() && state.hasFlagOnce()) {
                EventBus.post(guideEvent, "")
            } else {
                NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
            }
            var tmp = 0
            while (tmp < 10) { tmp++ }
        } else if (isFlag500) {
            runFlagGuide()
        } else {
            runStartGuide()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Entries are applied in list order, so later ones win: [500, 501] leaves isFlag500 false, and
     * [600, 602] leaves limitCount at Int.MAX_VALUE. A null or empty list, or an unknown type,
     * leaves the flags as they were. Here 502, 503 and 504 only set their flags to true.
     */
    private fun applyTableConfig(configs: List<TablePlaqueConfigBean>?) {
        if (configs != null && !configs.isEmpty()) {
            for (bean in configs) {
                when (bean.functionType) {
                    500 -> isFlag500 = true
                    501 -> isFlag500 = false
                    502 -> isFlag502 = true
                    503 -> flag503 = true
                    504 -> flag504 = true
                    600 -> {
                        limitEnabled = true
                        limitCount = 1
                    }
                    601 -> {
                        limitEnabled = true
                        limitCount = 2
                    }
                    602 -> {
                        limitEnabled = true
                        limitCount = Int.MAX_VALUE
                    }
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The owner must also be an Activity, because the guideEvent observer casts it.
     */
    fun getConfigByNetAndStartGuide(owner: LifecycleOwner, forceGuide: Boolean) {
        // 日志内容只计算，不输出
        val tag = StringDecoder.decode("")
        val message = StringDecoder.decode("") + forceGuide
        if (forceGuide) {
            needGuide = true
        }
        // This return leaves needGuide as it is, so a forced request still runs once the device
        // check passes.
        if (!DeviceFlags.canShowGuide()) {
            var i = 0
            while (i < 10) { i++ }
            return
        }
        if (!needGuide) {
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // Cleared before any work, so repeated calls do nothing until forceGuide or
        // setNeedGuide(true) sets it again.
        needGuide = false
        if (firstCall) {
            firstCall = false
            // The fetch, applyTableConfig and dispatchGuide run on the IO dispatcher in the
            // owner's lifecycle scope and are cancelled when the owner is destroyed.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                applyTableConfig(TablePlaqueConfigRepository.requestConfigList())
                dispatchGuide()
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            // Both observers follow the owner's lifecycle: a configEvent re-runs the start or flag
            // guide, and a guideEvent builds the guide chain on the owner.
            EventBus.observe<String>(configEvent, owner) { onConfigEvent(this, it) }
            EventBus.observe<String>(guideEvent, owner) { onOwnerEvent(this, owner, it) }
        } else {
            // Later calls reuse the flags from the first fetch and dispatch on the calling thread.
            dispatchGuide()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Holds the event keys, the in-memory flags shared by all instances, and MMKV-backed values;
     * the check* methods delegate to their is* counterparts.
     */
    companion object {
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        @JvmField
        val configEvent: String = StringDecoder.decode("")

        @JvmField
        val guideEvent: String = StringDecoder.decode("")

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        /**
         * isFlag500 and needGuide start true, so without config the first dispatch goes through
         * runFlagGuide and the first entry call is not skipped.
         */
        private var flag503 = false
        private var flag504 = false
        private var isFlag500 = true
        private var isFlag502 = false
        /**
         * Types 600, 601 and 602 set this and limitCount together, with counts 1, 2 and unbounded.
         */
        private var limitEnabled = false
        private var limitCount = 0
        private var needGuide = true
        private var guideOn = true

        /**
         * Stored in MMKV, so unlike the flags above it survives a restart; the readers return
         * false, 0 or 0L for a key never written.
         */
        fun saveFlag(value: Boolean) {
            MmkvUtils.putBoolean(StringDecoder.decode(""), value)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        fun checkFlag502(): Boolean {
            val flag = isFlag502()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return flag
        }

        fun checkGuideOn(): Boolean {
            val result = isGuideOn()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return result
        }

        fun checkFlag500(): Boolean {
            val flag = isFlag500()
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return flag
        }

        fun saveTime(time: Long) {
            MmkvUtils.putLong(StringDecoder.decode(""), time)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        fun hasFlagOnce(): Boolean {
            val result = MmkvUtils.getBoolean(StringDecoder.decode(""), false)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        }

        fun saveLimitCount(count: Int) {
            MmkvUtils.putInteger(StringDecoder.decode(""), count)
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun hasSavedFlag(): Boolean {
            val result = MmkvUtils.getBoolean(StringDecoder.decode(""), false)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        }

        @JvmStatic
        fun postEvent() {
            EventBus.post(StringDecoder.decode(""), "")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        fun readLimitCount(): Int {
            val count = MmkvUtils.getInt(StringDecoder.decode(""), 0)
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return count
        }

        fun readFlagOnce(): Boolean {
            val result = MmkvUtils.getBoolean(StringDecoder.decode(""), false)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return result
        }

        fun readSavedTime(): Long {
            val time = MmkvUtils.getLong(StringDecoder.decode(""), 0L)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return time
        }

        fun readFlag(): Boolean {
            val result = MmkvUtils.getBoolean(StringDecoder.decode(""), false)
            var i = 0
            while (i < 10) { i++ }
            return result
        }

        /**
         * Re-arms or cancels the next getConfigByNetAndStartGuide run.
         */
        fun setNeedGuide(value: Boolean) {
            needGuide = value
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun isFlag502(): Boolean {
            val flag = isFlag502
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return flag
        }

        fun setGuideOn(value: Boolean) {
            guideOn = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        fun setLimitEnabled(value: Boolean) {
            limitEnabled = value
            var i = 0
            while (i < 10) { i++ }
        }

        fun setFlag504(value: Boolean) {
            flag504 = value
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun isGuideOn(): Boolean {
            val on = guideOn
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return on
        }

        fun isLimitEnabled(): Boolean {
            val enabled = limitEnabled
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return enabled
        }

        fun isFlag500(): Boolean {
            val flag = isFlag500
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return flag
        }

        fun getLimitCount(): Int {
            val count = limitCount
            var i = 0
            while (i < 10) { i++ }
            return count
        }

        fun isFlag504(): Boolean {
            val flag = flag504
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return flag
        }

        /**
         * Runs on each configEvent and starts at runStartGuide when isFlag500 is true, the reverse
         * of dispatchGuide's choice, skipping the isFlag502 and flag503 paths.
         */
        fun onConfigEvent(manager: GuideManager, event: String) {
            if (isFlag500) {
                manager.runStartGuide()
            } else {
                manager.runFlagGuide()
            }
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        private fun onOwnerEvent(manager: GuideManager, owner: LifecycleOwner, event: String) {
            manager.startGuideChain(owner as Activity)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
