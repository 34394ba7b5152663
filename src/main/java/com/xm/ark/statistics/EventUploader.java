/*
 * Network controller that overrides getFunName with a fixed name and whose cacheEvent passes each
 * event name and JSON payload to the AdReporter instance for its context.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AdReporter;

public class EventUploader extends BaseNetController {

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        return funName;
    }

    protected EventUploader(Context context) {
        super(context);
    }

    public void cacheEvent(String eventName, JSONObject data) {
        AdReporter.getInstance(mContext).addEvent(eventName, data);
    }
}
