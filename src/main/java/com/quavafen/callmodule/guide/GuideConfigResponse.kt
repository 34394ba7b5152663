/*
 * Relays the guide-config result to a GuideManager: success hands over the possibly null list and
 * then starts the guide, and failure starts the guide anyway.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.network.response.IResponse

/**
 * @description 引导页配置请求回调
 */
internal class GuideConfigResponse constructor(private val config: GuideManager) :
    IResponse<List<TablePlaqueConfigBean>> {
    override fun onSuccess(data: List<TablePlaqueConfigBean>?) {
        config.setConfigList(data)
        config.startGuide()
    }

    override fun onFailure(code: String?, msg: String?) {
        config.startGuide()
    }
}
