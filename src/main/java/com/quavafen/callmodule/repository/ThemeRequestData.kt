package com.quavafen.callmodule.repository

/**
 * 主题列表请求参数
 */
data class ThemeRequestData(
    val classify: Int,
    val type: Boolean,
    val pageNo: Int,
    val pageSize: Int,
    val sort: Int,
    val changeDescSwitch: Int
)
