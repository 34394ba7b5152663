/*
 * Implements ARouter's ISyringe so ARouter can fill InsidePushDialog's @Autowired styleType from
 * the launching Intent's extras.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Passing any object other than an InsidePushDialog throws a ClassCastException here.
        val target: InsidePushDialog = `object` as InsidePushDialog

        // The field's current value is the default, so a missing extra leaves styleType at -1.
        target.styleType = target.intent.getIntExtra(
            StringDecoder.decode(""),
            target.styleType)
    }
}
