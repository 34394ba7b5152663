/*
 * OkHttp callback that reads a response body as text and, when it is non-empty, posts a
 * JsonParseTask carrying the listener, the text and the target class to the main thread. A network
 * failure, an empty or missing body, or an exception while posting each reports failure through
 * RequestUtil.notifyFailure instead.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.PermissionCallback;

class JsonResponseCallback implements Callback {
    final PermissionCallback listener;
    final Class responseType;

    JsonResponseCallback(PermissionCallback listener, Class responseType) {
        this.listener = listener;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        RequestUtil.notifyFailure(this.listener);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no listener or no target class the response is dropped without any failure notice,
        // since there is nobody to tell or nothing to parse into.
        if (this.listener == null || this.responseType == null) {
            return;
        }
        ResponseBody body = response.body();
        // A missing body becomes an empty string so it takes the same failure path as an empty
        // one.
        String string = body == null ? "" : body.string();
        if (TextUtils.isEmpty(string)) {
            RequestUtil.notifyFailure(this.listener);
            return;
        }
        try {
            MainThreadPoster.postToMain(new JsonParseTask(this.listener, string, this.responseType));
        } catch (Exception unused) {
            RequestUtil.notifyFailure(this.listener);
        }
    }
}
