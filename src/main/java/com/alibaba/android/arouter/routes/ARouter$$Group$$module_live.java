/*
 * Registers the module_live routes into the caller's path-to-RouteMeta map, one activity per key,
 * all in group module_live. Only the room screen declares named extras; every other entry passes
 * null for parameter types. As in the other groups, each entry uses priority -1 and extra value
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yc.module_live.report.FeedBackActivity;
import com.yc.module_live.view.RoomActivity;
import com.yc.module_live.view.create.CreateRoomActivity;
import com.yc.module_live.view.dress.RoomDressActivity;
import com.yc.module_live.view.pwd.RoomManagePwdActivity;
import com.yc.module_live.view.pwd.RoomPwdActivity;
import com.yc.module_live.view.rank.RoomRankActivity;
import com.yc.module_live.view.updateinfo.UpdateRoomProfileActivity;
import com.yc.module_live.view.user.UserViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_live/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/module_live/feedbackactivity", "module_live", null, -1, -2147483648));
    atlas.put("/module_live/RoomRankActivity", RouteMeta.build(RouteType.ACTIVITY, RoomRankActivity.class, "/module_live/roomrankactivity", "module_live", null, -1, -2147483648));
    atlas.put("/module_live/create_room_activity", RouteMeta.build(RouteType.ACTIVITY, CreateRoomActivity.class, "/module_live/create_room_activity", "module_live", null, -1, -2147483648));
    // The anonymous HashMap subclass fills itself in its instance initializer, so each loadInto
    // call builds a new map. That map names three extras, is_float, room_info and room_list, each
    // paired with an integer type code the router reads for that extra. An extra not listed in
    // this map has no type declared here.
    atlas.put("/module_live/room_activity", RouteMeta.build(RouteType.ACTIVITY, RoomActivity.class, "/module_live/room_activity", "module_live", new HashMap<String, Integer>() {{put("is_float", 0); put("room_info", 10); put("room_list", 9); }}, -1, -2147483648));
    atlas.put("/module_live/room_dress_activity", RouteMeta.build(RouteType.ACTIVITY, RoomDressActivity.class, "/module_live/room_dress_activity", "module_live", null, -1, -2147483648));
    // The key keeps the capital A in pwdActivity, while the path argument is fully lowercased. A
    // lookup must therefore use the key's exact spelling.
    atlas.put("/module_live/room_manage_pwdActivity", RouteMeta.build(RouteType.ACTIVITY, RoomManagePwdActivity.class, "/module_live/room_manage_pwdactivity", "module_live", null, -1, -2147483648));
    atlas.put("/module_live/room_pwd_activity", RouteMeta.build(RouteType.ACTIVITY, RoomPwdActivity.class, "/module_live/room_pwd_activity", "module_live", null, -1, -2147483648));
    atlas.put("/module_live/update_room_profile_activity", RouteMeta.build(RouteType.ACTIVITY, UpdateRoomProfileActivity.class, "/module_live/update_room_profile_activity", "module_live", null, -1, -2147483648));
    atlas.put("/module_live/user_view_activity", RouteMeta.build(RouteType.ACTIVITY, UserViewActivity.class, "/module_live/user_view_activity", "module_live", null, -1, -2147483648));
  }
}
