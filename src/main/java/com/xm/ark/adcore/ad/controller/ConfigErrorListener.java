/*
 * Error listener that passes only the VolleyError's message text to the wrapped listener's onFail,
 * dropping the error's type and any network details.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ConfigErrorListener implements Response.ErrorListener {
  public final ICommonRequestListener listener;

  public ConfigErrorListener(ICommonRequestListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onErrorResponse(VolleyError volleyError) {
    String errorMsg = volleyError.getMessage();
    listener.onFail(errorMsg);
  }
}
