package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obraren.tool.TestRoutes;

import java.util.Map;

public class ARouter$$Group$$tooltest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tooltest/config", RouteMeta.build(RouteType.PROVIDER, TestRoutes.LocalConfig.class, "/tooltest/config", "tooltest", null, -1, Integer.MIN_VALUE));
    atlas.put("/tooltest/status", RouteMeta.build(RouteType.PROVIDER, TestRoutes.Online.class, "/tooltest/status", "tooltest", null, -1, Integer.MIN_VALUE));
  }
}
