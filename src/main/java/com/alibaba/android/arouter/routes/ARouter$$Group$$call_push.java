/*
 * Adds one provider route, "/call_push/callShowPushProvider", to the given map, pointing at
 * CallShowPushProvider in group "call_push" with no parameter types, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.push.provider.CallShowPushProvider;

import java.util.Map;

public class ARouter$$Group$$call_push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/call_push/callShowPushProvider", RouteMeta.build(RouteType.PROVIDER, CallShowPushProvider.class, "/call_push/callshowpushprovider", "call_push", null, -1, Integer.MIN_VALUE));
  }
}
