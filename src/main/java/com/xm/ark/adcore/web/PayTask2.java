/*
 * Runnable that starts a WeChat payment for a web page request. It AES-decrypts a payment string
 * read from the request's JSON parameters and passes it to the IWeChatService module together with
 * a PayCallback, which answers the page later through the CompletionHandler. If decryption throws,
 * the page gets an immediate JSON result whose numeric field is 0 and no payment is started.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class PayTask2 implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;
    public final CompletionHandler completionHandler;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface instance = this.webInterface;
        JSONObject params = this.params;
        CompletionHandler completionHandler = this.completionHandler;
        String payInfo;
        try {
            // optString returns an empty string when the key is absent, so a missing field reaches
            // AESUtils.decrypt rather than failing here.
            payInfo = AESUtils.decrypt(params.optString(StringDecoder.decode("")));
            StringDecoder.decode("");
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(""), 0);
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e2) {
                e.printStackTrace();
            }
            // On this path complete is called once and run returns, so the payment service is
            // never invoked and cannot answer a second time.
            completionHandler.complete(result.toString());
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // instance.mContext is the context handed to the payment service; the payment result
        // reaches the page through PayCallback, not from run.
        ModuleService.getService(IWeChatService.class).pay(instance.mContext, payInfo, new PayCallback(instance, completionHandler));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    public PayTask2(SceneSdkBaseWebInterface sceneSdkBaseWebInterface, JSONObject params, CompletionHandler completionHandler) {
        this.webInterface = sceneSdkBaseWebInterface;
        this.params = params;
        this.completionHandler = completionHandler;
    }
}
