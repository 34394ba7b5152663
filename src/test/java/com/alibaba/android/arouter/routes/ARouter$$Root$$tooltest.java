package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Test route root: the first commit's toolecpm group and the test's own config and status providers. */
public class ARouter$$Root$$tooltest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("toolecpm", ARouter$$Group$$toolecpm.class);
    routes.put("tooltest", ARouter$$Group$$tooltest.class);
  }
}
