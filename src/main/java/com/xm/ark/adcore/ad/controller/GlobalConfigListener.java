/*
 * Works on untyped Volley results: the result is cast to JSONObject, turned back into text and
 * bound by fastjson to GlobalConfigBean before onSuccess. A result that is not a JSONObject fails
 * the cast.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

/**
 * Parses the global config response and passes it to the listener.
 */
public final class GlobalConfigListener implements Response.Listener {
  public final ICommonRequestListener listener;

  public GlobalConfigListener(ICommonRequestListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onResponse(Object o) {
    JSONObject jsonObject = (JSONObject) o;
    GlobalConfigBean globalConfigBean = JSON.parseObject(jsonObject.toString(), GlobalConfigBean.class);
    listener.onSuccess(globalConfigBean);
  }
}
