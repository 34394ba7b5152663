package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;

import java.util.Map;

public class ARouter$$Group$$fakepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fakepage/WallpaperDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WallpaperDetailActivity.class, "/fakepage/wallpaperdetailactivity", "fakepage", new java.util.HashMap<String, Integer>() {{put("id", 4); put("isDynamicWallpaper", 0); put("title", 8); put("sourceUrl", 8); put("sourceUrlSmall", 8); }}, -1, Integer.MIN_VALUE));
  }
}
