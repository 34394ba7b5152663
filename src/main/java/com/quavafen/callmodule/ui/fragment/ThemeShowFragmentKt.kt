@file:JvmName("ThemeShowFragmentKt")

package com.quavafen.callmodule.ui.fragment

import com.quavafen.callshow.StringDecoder

@JvmField
val ARGS_VIDEO_CLASS: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_POSITION: String = StringDecoder.decode("")
@JvmField
val NEW_PROCESS_TYPE: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_TYPE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY_NAME: String = StringDecoder.decode("")
@JvmField
val DATA_SOURCE_CATEGORY: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WECHAT: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_DYNAMIC: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_RINGTONE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME_ID: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_WALLPAPER: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WALLPAPER_STATIC: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_TAB: String = StringDecoder.decode("")
