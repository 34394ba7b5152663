package com.xm.ark.adcore.ad.controller;

import android.content.Context;

/**
 * 广告业务控制器（单例）
 */
public class AdController {

    private static volatile AdController instance;

    private final Context context;

    private AdController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }
}
