package com.obraren.tool.bucket;

import android.app.Application;

import com.obraren.tool.network.core.NetworkManager;

public class BucketManager {

    public static void init(Application application, BucketConfig config) {
        AppContextHolder.getInstance().init(application, config);
        NetworkManager.getInstance().setApplication(application);
    }
}
