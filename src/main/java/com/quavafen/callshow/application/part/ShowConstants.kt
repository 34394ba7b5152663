/*
 * Holds initialFlag; reading it forces the object's init block to run once.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object ShowConstants {


    init {
        StringDecoder.decode("Hwo=")
    }

    // 初始化标识符
    @JvmField
    val initialFlag: Int = 0
}
