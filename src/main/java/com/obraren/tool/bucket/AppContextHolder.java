package com.obraren.tool.bucket;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import unnamed.AdEventCallback;

public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private String appKey;
    private String userId;
    private String channel;
    private boolean debugMode;
    private String deviceId;
    private boolean enabled;
    private AdEventCallback config;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdEventCallback getConfig() {
        return config;
    }
}
