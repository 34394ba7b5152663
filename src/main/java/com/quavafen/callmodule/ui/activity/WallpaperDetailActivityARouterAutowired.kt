package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WallpaperDetailActivity
        substitute.id = substitute.intent.getLongExtra("id", substitute.id)
        substitute.isDynamicWallpaper = substitute.intent.getBooleanExtra("isDynamicWallpaper", substitute.isDynamicWallpaper)
        substitute.title = if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString("title", substitute.title)
        substitute.sourceUrl = if (substitute.intent.extras == null) substitute.sourceUrl else substitute.intent.extras!!.getString("sourceUrl", substitute.sourceUrl)
        substitute.sourceUrlSmall = if (substitute.intent.extras == null) substitute.sourceUrlSmall else substitute.intent.extras!!.getString("sourceUrlSmall", substitute.sourceUrlSmall)
    }
}
