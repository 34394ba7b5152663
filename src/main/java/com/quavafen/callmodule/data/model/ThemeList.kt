package com.quavafen.callmodule.data.model

class ThemeList {
    var list: MutableList<ThemeData> = ArrayList()
    var total: Int = 0
    var currPage: Int = 0
    var hasNext: Boolean = false
}
