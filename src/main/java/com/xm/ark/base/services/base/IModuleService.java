package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务接口，由 ModuleService 创建并初始化
 */
public interface IModuleService {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
