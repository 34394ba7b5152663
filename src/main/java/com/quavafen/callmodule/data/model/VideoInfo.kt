package com.quavafen.callmodule.data.model

class VideoInfo {
    var id: Int = 0
    var title: String? = null
    var path: String? = null
    var size: Long = 0
    var duration: Long = 0
}
