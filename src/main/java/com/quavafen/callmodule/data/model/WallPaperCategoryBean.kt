package com.quavafen.callmodule.data.model

data class WallPaperCategoryBean(
    var id: Int = 0,
    var name: String = "",
    var isSelect: Boolean = false
)
