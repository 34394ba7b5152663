/*
 * Registers the three routes of the "aixiu" group into the map passed to loadInto: two fragment
 * screens and one activity, each keyed by its path. The key keeps mixed case while the path stored
 * inside each RouteMeta is lower-cased, for example "/aixiu/AiXiuMineFragment" against
 * "/aixiu/aixiuminefragment".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.fengyuncallshow.activity.AiXiuVideoListActivity;
import com.xm.fengyuncallshow.fragment.AiXiuCategoryFragment;
import com.xm.fengyuncallshow.fragment.AiXiuMineFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$aixiu implements IRouteGroup{

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/aixiu/AiXiuMineFragment", RouteMeta.build(RouteType.FRAGMENT, AiXiuMineFragment.class, "/aixiu/aixiuminefragment", "aixiu", null, -1, Integer.MIN_VALUE));
        // The "AiXiuThemeFragment" key resolves to the AiXiuCategoryFragment class.
        atlas.put("/aixiu/AiXiuThemeFragment", RouteMeta.build(RouteType.FRAGMENT, AiXiuCategoryFragment.class, "/aixiu/aixiuthemefragment", "aixiu", null, -1, Integer.MIN_VALUE));
        // Only this activity route declares a parameter map, naming the "isFengYun" extra with
        // type code 0; the other entries pass null.
        atlas.put("/aixiu/AiXiuVideoListActivity", RouteMeta.build(RouteType.ACTIVITY, AiXiuVideoListActivity.class, "/aixiu/aixiuvideolistactivity", "aixiu", new HashMap<String, Integer>(){{put("isFengYun", 0); }}, -1, Integer.MIN_VALUE));
    }
}
