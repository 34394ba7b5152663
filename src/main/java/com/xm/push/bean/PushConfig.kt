package com.xm.push.bean

/**
 * 推送配置：样式与图片地址
 */
class PushConfig(
    var style: String? = null,
    var imageUrl: String? = null
)
