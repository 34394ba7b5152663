package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$callmodule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("callshow", ARouter$$Group$$callshow.class);
    routes.put("guide", ARouter$$Group$$guide.class);
    routes.put("fakepage", ARouter$$Group$$fakepage.class);
  }
}
