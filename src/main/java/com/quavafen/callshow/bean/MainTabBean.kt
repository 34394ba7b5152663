package com.quavafen.callshow.bean

/**
 * One tab of the main screen, as the server configures it.
 */
class MainTabBean(
    var id: Int = 0,
    /** 1: a scene web page, 2: a page of the app chosen by url */
    var type: Int = 0,
    var index: Int = 0,
    var title: String? = null,
    var url: String? = null,
    var iconSelected: String? = null,
    var iconUnSelect: String? = null,
    var isCenter: Boolean = false,
    var isShowRedPoint: Boolean = false
)
