/*
 * Receives the id and type from an AIDCallBack and tells the listener in SceneAdParams when they
 * differ from those held by the UuidBinder. After that it always stores the response as the
 * binder's uuid and calls bindAid.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.sdk.engine.AIDCallBack;
import com.quavafen.callshow.StringFog;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.ErrorCallback;

class AidCallbackHandler implements AIDCallBack {

    /**
     * The binder's aid, riskCode and uuid fields are read and overwritten by onFinish.
     */
    final UuidBinder controller;
    final SceneAdParams params;

    AidCallbackHandler(UuidBinder controller, SceneAdParams params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void onFinish(String response, int type) {
        final SceneAdParams adParams = params;
        final ErrorCallback listener = (adParams == null) ? null : adParams.getAidListener();
        // The listener is notified only when the stored aid is empty or differs, or the type
        // changed. For example, with aid "x" and riskCode 1 stored, ("x", 1) is not delivered but
        // ("x", 2) is.
        if (listener != null
                && (TextUtils.isEmpty(controller.aid)
                || !TextUtils.equals(controller.aid, response)
                || controller.riskCode != type)) {
            // The new pair is stored before notifying, so a repeat of the same pair is not
            // delivered twice.
            controller.riskCode = type;
            controller.aid = response;
            listener.onError(type, response);
        }
        // Runs even with null params or no listener.
        controller.uuid = response;
        controller.bindAid();
        if (LogUtils.isLogEnable()) {
            StringFog.decrypt(type == 2 ? "" : type == 1 ? "" : "");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
