/*
 * Fills the type-keyed provider map with three services, ecpm, statistics and tool config, each
 * keyed by its interface's fully qualified name. Every RouteMeta names its own group, toolecpm,
 * toolstatistics or toolconfig, rather than "toolbucket".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.EcpmServiceImpl;
import unnamed.StatisticsProvider;
import unnamed.ToolConfigProvider;

public class ARouter$$Providers$$toolbucket implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each entry reuses the path and class from the matching group's route, so type and path
    // lookups agree.
    providers.put("com.obraren.tool.router.service.IEcpmService", RouteMeta.build(RouteType.PROVIDER, EcpmServiceImpl.class, "/toolecpm/ecpm", "toolecpm", null, -1, Integer.MIN_VALUE));
    providers.put("com.obraren.tool.router.service.IStatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticsProvider.class, "/toolstatistics/statistics", "toolstatistics", null, -1, Integer.MIN_VALUE));
    providers.put("com.obraren.tool.router.service.IToolConfigService", RouteMeta.build(RouteType.PROVIDER, ToolConfigProvider.class, "/toolconfig/config", "toolconfig", null, -1, Integer.MIN_VALUE));
  }
}
