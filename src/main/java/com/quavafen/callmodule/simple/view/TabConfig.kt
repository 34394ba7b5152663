/*
 * Describes one tab item: its index, texts, badge, color, icons, owning fragment and sort order,
 * each read through a getter that returns the backing field. Every property is a val with a fixed
 * initializer, and the class takes no constructor arguments. So each instance holds the same
 * defaults: index -2, empty strings, zero numbers, and null hint and fragment.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import androidx.fragment.app.Fragment

/**
 * Tab项配置类
 */
class TabConfig {
    /**
     * 索引
     */
    val index: Int = -2
        get() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            // Returns -2 for every instance, since the val keeps its initializer.
            return field
        }
    /**
     * 显示文本
     */
    val title: String = ""
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
    /**
     * 底标文案
     */
    val label: String = ""
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
    /**
     * 底标小红点上的数字
     */
    val badgeCount: Int = 0
        get() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }

    /**
     * 红点色值
     */
    val tintColor: Int = 0
        get() {
            for (i in 0 until 10) {}
            return field
        }
    /**
     * 主文案显示文本
     */
    val hint: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // Nullable, unlike title and subtitle, which default to empty strings, so readers must
            // handle null here.
            return field
        }
    /**
     * Secondary text, fixed at an empty string like title and label.
     */
    val subtitle: String = ""
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * 图标
     */
    val iconRes: Int = 0
        get() {
            for (i in 0 until 10) {}
            return field
        }

    /**
     * Text resource id, fixed at 0, which Android never assigns to a real resource.
     */
    val textRes: Int = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
    /**
     * 所属Fragment
     */
    val fragment: Fragment? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // Null for every instance of this class, so any caller must handle a missing fragment.
            return field
        }
    /**
     * Ordering key for the tab, fixed at 0, so all instances compare equal by it.
     */
    val sortOrder: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

}
