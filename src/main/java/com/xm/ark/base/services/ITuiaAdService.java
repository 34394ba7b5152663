package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;

/**
 * 推啊广告模块服务
 */
public interface ITuiaAdService extends IModuleService {
}
