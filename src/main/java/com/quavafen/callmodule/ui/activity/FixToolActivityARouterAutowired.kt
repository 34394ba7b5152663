/*
 * Fills FixToolActivity.fromPath from the launching intent's extras under a decoded key. It keeps
 * the existing value when there are no extras or the key is missing, and onCreate runs it through
 * ARouter.inject.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FixToolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FixToolActivity
        substitute.fromPath = if (substitute.intent.extras == null) substitute.fromPath else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.fromPath)
    }
}
