package com.quavafen.callmodule.data.model

data class WallPaperCategoryBean(
    var name: String = "",
    var isSelect: Boolean = false
)
