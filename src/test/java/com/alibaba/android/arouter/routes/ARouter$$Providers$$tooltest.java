package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.obraren.tool.TestRoutes;

import java.util.Map;

public class ARouter$$Providers$$tooltest implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.obraren.tool.router.service.IToolConfigService", RouteMeta.build(RouteType.PROVIDER, TestRoutes.LocalConfig.class, "/tooltest/config", "tooltest", null, -1, Integer.MIN_VALUE));
    providers.put("com.obraren.tool.router.service.IStatusService", RouteMeta.build(RouteType.PROVIDER, TestRoutes.Online.class, "/tooltest/status", "tooltest", null, -1, Integer.MIN_VALUE));
  }
}
