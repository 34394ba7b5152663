/*
 * A Volley success listener that, when a response arrives, saves the value given to its
 * constructor into shared preferences, not anything taken from the response.
 */
package com.xm.ark.adcore.core;

import android.app.Application;

import com.android.volley.Response;
import com.quavafen.callshow.StringFog;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

public final class PrefSaveListener implements Response.Listener {
    public final Application application;
    public final String value;

    public PrefSaveListener(Application application, String value) {
        this.application = application;
        this.value = value;
    }

    @Override
    public final void onResponse(Object obj) {
        Application application = this.application;
        String value = this.value;
        // A response that is not a JSONObject throws ClassCastException here, before anything is
        // saved.
        JSONObject jSONObject = (JSONObject) obj;
        // The stored string is the constructor's value; the response object is only cast, never
        // read.
        new SharePrefenceUtils(application, StringFog.decrypt("")).putString(StringFog.decrypt(""), value);
        StringFog.decrypt("");
        StringFog.decrypt("");
    }
}
