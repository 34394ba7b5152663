/*
 * Hands a JSON description of action buttons to the web view container of a
 * SceneSdkBaseWebInterface when run, as text from buttonsJson.toString(); if the interface has no
 * container, run does nothing with the buttons.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class ActionButtonsTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject buttonsJson;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject buttonsJson = this.buttonsJson;
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.setActionButtons(buttonsJson.toString());
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public ActionButtonsTask(SceneSdkBaseWebInterface webInterface, JSONObject buttonsJson) {
        this.webInterface = webInterface;
        this.buttonsJson = buttonsJson;
    }

}
