package com.test.rommatch.util;

import unnamed.PermissionCallback;

public final class JsonParseTask implements Runnable {
    public final PermissionCallback consumer;
    public final String json;
    public final Class type;

    @Override
    public final void run() {
        PermissionCallback consumer = this.consumer;
        String json = this.json;
        Class type = this.type;
        JsonParseRunnable task = new JsonParseRunnable(consumer, json, type);
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
            RequestUtil.notifyFailure(consumer);
        }
    }

    public JsonParseTask(PermissionCallback consumer, String json, Class type) {
        this.consumer = consumer;
        this.json = json;
        this.type = type;
    }
}
