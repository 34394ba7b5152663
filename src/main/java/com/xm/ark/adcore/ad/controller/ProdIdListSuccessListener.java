package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

import java.util.List;

/**
 * 解析产品广告位与广告位的映射列表
 */
public final class ProdIdListSuccessListener implements Response.Listener<JSONObject> {
    public final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener;

    public ProdIdListSuccessListener(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        String list = jsonObject.optString(StringDecoder.decode(""));
        listener.onSuccess(JSON.parseArray(list, AdProdID2PosAdIDBean.class));
    }
}
