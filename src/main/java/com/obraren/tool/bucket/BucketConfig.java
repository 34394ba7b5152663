package com.obraren.tool.bucket;

import java.util.List;

public class BucketConfig {

    private String appName;
    private boolean debug;
    private String channel;
    private String appKey;
    private String serverUrl;
    private String version;
    private String productId;
    private String secret;
    private String secretKey;
    private int iconRes;
    private String splashTitle;
    private String splashText;
    private String wxAppId;
    private String qqAppId;
    private String umengKey;
    private String pushKey;
    private List<Class<?>> activityWhiteList;
    private int logLevel;
    private boolean checkMainProcess;
    private Class<?> launchActivity;
    private boolean privacyRequired;
    private String mainProcessName;

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppName() {
        return appName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getSecret() {
        return secret;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public String getPushKey() {
        return pushKey;
    }

    public static class BucketConfigBuilder {
        private final BucketConfig config = new BucketConfig();

        public BucketConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public BucketConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public BucketConfigBuilder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public BucketConfigBuilder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public BucketConfigBuilder setServerUrl(String serverUrl) {
            config.serverUrl = serverUrl;
            return this;
        }

        public BucketConfigBuilder setVersion(String version) {
            config.version = version;
            return this;
        }

        public BucketConfigBuilder setProductId(String productId) {
            config.productId = productId;
            return this;
        }

        public BucketConfigBuilder setSecret(String secret) {
            config.secret = secret;
            return this;
        }

        public BucketConfigBuilder setSecretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }

        public BucketConfigBuilder setIconRes(int iconRes) {
            config.iconRes = iconRes;
            return this;
        }

        public BucketConfigBuilder setSplashTitle(String splashTitle) {
            config.splashTitle = splashTitle;
            return this;
        }

        public BucketConfigBuilder setSplashText(String splashText) {
            config.splashText = splashText;
            return this;
        }

        public BucketConfigBuilder setWxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public BucketConfigBuilder setQqAppId(String qqAppId) {
            config.qqAppId = qqAppId;
            return this;
        }

        public BucketConfigBuilder setUmengKey(String umengKey) {
            config.umengKey = umengKey;
            return this;
        }

        public BucketConfigBuilder setPushKey(String pushKey) {
            config.pushKey = pushKey;
            return this;
        }

        public BucketConfigBuilder setActivityWhiteList(List<Class<?>> activityWhiteList) {
            config.activityWhiteList = activityWhiteList;
            return this;
        }

        public BucketConfigBuilder setLogLevel(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public BucketConfigBuilder setCheckMainProcess(boolean checkMainProcess) {
            config.checkMainProcess = checkMainProcess;
            return this;
        }

        public BucketConfigBuilder setLaunchActivity(Class<?> launchActivity) {
            config.launchActivity = launchActivity;
            return this;
        }

        public BucketConfigBuilder setPrivacyRequired(boolean privacyRequired) {
            config.privacyRequired = privacyRequired;
            return this;
        }

        public BucketConfigBuilder setMainProcessName(String mainProcessName) {
            config.mainProcessName = mainProcessName;
            return this;
        }

        public BucketConfig build() {
            return config;
        }
    }
}
