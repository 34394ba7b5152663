package com.obraren.tool.bucket;

import android.app.Application;
import android.content.Context;

import unnamed.AdEventCallback;

public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private static Application application;

    private BucketConfig params;
    private String userId;
    private String deviceId;
    private boolean enabled;
    private AdEventCallback config;

    public static AppContextHolder getInstance() {
        return instance;
    }

    void init(Application application, BucketConfig params) {
        AppContextHolder.application = application;
        this.params = params;
    }

    public static Context getContext() {
        return application;
    }

    public BucketConfig getParams() {
        return params;
    }

    public String getProductId() {
        return params.getProductId();
    }

    public String getAppKey() {
        return params.getAppKey();
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return params.getChannel();
    }

    public boolean isDebugMode() {
        return params.isDebug();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean shouldSkipActivation() {
        return params == null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdEventCallback getConfig() {
        return config;
    }
}
