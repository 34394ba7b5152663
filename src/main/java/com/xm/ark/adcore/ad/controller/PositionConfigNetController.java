package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 广告位配置相关接口
 */
class PositionConfigNetController extends BaseNetController {

    PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    /**
     * 把 protobuf 的广告位配置响应转换为 bean 后回调
     */
    static void handleAdConfigResponse(Response.Listener<PositionConfigBean> listener,
                                       AdConfigProto.AdConfigResp response) {
        listener.onResponse(AdPositionUtils.toPositionConfig(response));
    }
}
