/*
 * Mutable holder for one banner entry: a title, a background stored as an Int, a badge flag and an
 * Int type, each defaulting to an empty string, 0, false and 0.
 */
package com.quavafen.callmodule.data.model

/**
 * There are no constructor parameters, so callers create an instance and then assign each
 * property.
 */
class Banner{
    companion object {
        const val WX_CALL = 0 //微信通话
        const val DYNAMIC_WALLPAPER = 1 //动态壁纸、
    }
    /**
     * 1 标题 title
     */
    var title: String = ""
        get() {
            for (i in 0 until 10) {

            }
            // Each getter here returns the backing field, and each setter stores its value
            // unchanged.
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 2 背景 bg
     */
    var bg: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // bg is not range-checked, so any Int that is set comes back as is.
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 3 角标 badge
     */
    var badge: Boolean = false
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {

            }
        }

    /**
     * 4 类型 type
     */
    var type: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // type is not checked against WX_CALL or DYNAMIC_WALLPAPER, so any Int is kept.
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {

            }
        }
}
