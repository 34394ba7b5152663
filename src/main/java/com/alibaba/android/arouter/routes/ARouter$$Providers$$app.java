package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.quavafen.callshow.application.part.SdkConfigProvider;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.obraren.tool.router.service.ISdkConfigService", RouteMeta.build(RouteType.PROVIDER, SdkConfigProvider.class, "/app/sdkconfig", "app", null, -1, Integer.MIN_VALUE));
  }
}
