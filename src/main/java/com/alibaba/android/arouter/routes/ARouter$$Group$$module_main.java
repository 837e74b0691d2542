/*
 * Registers six module_main activity routes into the caller's path-to-RouteMeta map. Every key
 * here is lower case and equals the path passed to RouteMeta.build, and no entry declares
 * parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cydatia.module_main.view.login.LoginHomeActivity;
import com.cydatia.module_main.view.login.phonecode.PhoneCodeActivity;
import com.cydatia.module_main.view.main.MainActivity;
import com.cydatia.module_main.view.register.PerfectActivity;
import com.cydatia.module_main.view.register.SelectGenderActivity;
import com.cydatia.module_main.view.register.tag.TagActivity;

import java.util.Map;

public class ARouter$$Group$$module_main implements IRouteGroup {
  /**
   * Each put replaces any entry already stored under that key. Calling loadInto again on the same
   * map therefore swaps in fresh RouteMeta objects with the same contents rather than adding
   * duplicates.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build run in this order: route type, destination class, path,
    // group, parameter-type map, priority, extra. Here they are ACTIVITY, the login home class,
    // the same string as the key, module_main, null, -1 and Integer.MIN_VALUE.
    atlas.put("/module_main/login_home_activity", RouteMeta.build(RouteType.ACTIVITY, LoginHomeActivity.class, "/module_main/login_home_activity", "module_main", null, -1, -2147483648));
    atlas.put("/module_main/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_main/main_activity", "module_main", null, -1, -2147483648));
    atlas.put("/module_main/perfect_activity", RouteMeta.build(RouteType.ACTIVITY, PerfectActivity.class, "/module_main/perfect_activity", "module_main", null, -1, -2147483648));
    atlas.put("/module_main/phone_code_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeActivity.class, "/module_main/phone_code_activity", "module_main", null, -1, -2147483648));
    atlas.put("/module_main/select_gender_activity", RouteMeta.build(RouteType.ACTIVITY, SelectGenderActivity.class, "/module_main/select_gender_activity", "module_main", null, -1, -2147483648));
    atlas.put("/module_main/tag_activity", RouteMeta.build(RouteType.ACTIVITY, TagActivity.class, "/module_main/tag_activity", "module_main", null, -1, -2147483648));
  }
}
