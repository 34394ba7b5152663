package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

/**
 * 保存宿主 Application，供 SDK 各模块取全局 Context
 */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
