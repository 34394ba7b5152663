/*
 * Turns WeChat pay results into JSON strings and completes the JS bridge call with them. Success
 * sends a status value of 1; failure sends 0 plus the message, without the pay state code. Each
 * callback completes the handler once.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Reports a WeChat pay result back to the JS bridge.
 */
class PayCallback implements IWXPayCallBack {

    final CompletionHandler handler;

    /**
     * The web interface argument is not stored; only the completion handler is kept.
     */
    PayCallback(SceneSdkBaseWebInterface webInterface, CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void paySuccess() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("XkxQTEZL"), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is completed even when building the JSON failed, with whatever was put
        // before the error, or "{}" if nothing was.
        handler.complete(jsonObject.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void payFail(int payState, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("XkxQTEZL"), 0);
            jsonObject.put(StringDecoder.decode("QEtW"), msg);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // As with success, the result is sent even if a put failed, so the message may be missing.
        handler.complete(jsonObject.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
