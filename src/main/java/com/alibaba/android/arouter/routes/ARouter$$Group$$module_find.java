/*
 * Registers the two routes of group module_find into the atlas map passed to loadInto. Each one
 * goes through RouteTables.put keyed by its path, one as a fragment and one as an activity, and
 * neither has a map of typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yc.module_base.arouter.RouteTables;
import java.util.Map;

/** Routes of group module_find (the @Route paths of FindFragment and ActivitiesActivity). */
public class ARouter$$Group$$module_find implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last argument is the extras map, which is null here, unlike ChatActivity's route.
    RouteTables.put(atlas, RouteType.FRAGMENT, "com.cydatia.module_find.view.FindFragment", "/module_find/find_fragment", "module_find", null);
    RouteTables.put(atlas, RouteType.ACTIVITY, "com.cydatia.module_find.view.activities.ActivitiesActivity", "/module_find/activities_activity", "module_find", null);
  }
}
