/*
 * Indexes CallShowPushProvider by the fully qualified interface name
 * "callshow.common.aroute.provider.IPushProvider" rather than by path, so a lookup by service type
 * finds it. The stored path "/call_push/callShowPushProvider" keeps its original casing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.xm.push.provider.CallShowPushProvider;

import java.util.Map;

public class ARouter$$Providers$$call_push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("callshow.common.aroute.provider.IPushProvider", RouteMeta.build(RouteType.PROVIDER, CallShowPushProvider.class, "/call_push/callShowPushProvider", "call_push", null, -1, Integer.MIN_VALUE));
  }
}
