package com.test.rommatch.util;

import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import unnamed.HandlerWrapper;
import unnamed.PermissionCallback;

public final class JsonParseRunnable implements Runnable {
    public final PermissionCallback consumer;
    public final String json;
    public final Class type;

    @Override
    public final void run() {
        PermissionCallback consumer = this.consumer;
        String json = this.json;
        Class type = this.type;
        consumer.accept(HandlerWrapper.of((BaseModel) new Gson().fromJson(json, type)));
    }

    public JsonParseRunnable(PermissionCallback consumer, String json, Class type) {
        this.consumer = consumer;
        this.json = json;
        this.type = type;
    }
}
