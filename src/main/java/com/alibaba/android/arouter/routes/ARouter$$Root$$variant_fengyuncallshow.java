/*
 * Maps the group names "aixiu" and "fengyun" to their group classes, so each group's routes can be
 * loaded on demand by instantiating its class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$variant_fengyuncallshow implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("aixiu", ARouter$$Group$$aixiu.class);
    routes.put("fengyun", ARouter$$Group$$fengyun.class);
  }
}
