/*
 * Fills the map with the two fragment routes of the "fengyun" group, keyed by a mixed-case path
 * while each RouteMeta keeps a lower-cased copy of it. A put under a key that is already present
 * replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.fengyuncallshow.fragment.FengYunCategoryFragment;
import com.xm.fengyuncallshow.fragment.FengYunMineFragment;

import java.util.Map;

public class ARouter$$Group$$fengyun implements IRouteGroup{

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/fengyun/FengYunMineFragment", RouteMeta.build(RouteType.FRAGMENT, FengYunMineFragment.class, "/fengyun/fengyunminefragment", "fengyun", null, -1, Integer.MIN_VALUE));
        // The "FengYunThemeFragment" key resolves to the FengYunCategoryFragment class.
        atlas.put("/fengyun/FengYunThemeFragment", RouteMeta.build(RouteType.FRAGMENT, FengYunCategoryFragment.class, "/fengyun/fengyunthemefragment", "fengyun", null, -1, Integer.MIN_VALUE));
    }
}
