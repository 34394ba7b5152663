package com.quavafen.callshow.application.part

object LaunchFlagHolder {

    // 启动标识
    @JvmField
    val launchFlag: Int = 0
}
