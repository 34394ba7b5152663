/*
 * Sends a GET request to a full URL built from a decoded path and lets GuideConfigResponse hand
 * the reply to this manager.
 */
package com.quavafen.callmodule.guide

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder

/**
 * ## description : 通过网络接口获取配置并开始启动引导
 */
internal fun GuideManager.getConfigByNetAndStartGuide() {
    RequestParamBuilder
        .createGetRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode("")))
        .enqueue(GuideConfigResponse(this))
}
