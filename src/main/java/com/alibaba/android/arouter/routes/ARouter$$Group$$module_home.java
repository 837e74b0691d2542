/*
 * Registers the module_home routes into a map from route path to RouteMeta that the caller
 * supplies. Each entry records whether the target is an activity or a fragment, the class to open,
 * the path, and the group name module_home. Nothing here keeps state. The map belongs to the
 * caller, so a later put with the same key replaces the earlier entry. Every entry in this group
 * passes null for parameter types, -1 as priority and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cydatia.module_home.view.HomeFragment;
import com.cydatia.module_home.view.follow.FollowAnchorFragment;
import com.cydatia.module_home.view.footprint.FootprintActivity;
import com.cydatia.module_home.view.novice.NoviceActivity;
import com.cydatia.module_home.view.official.OfficialRecommendActivity;
import com.cydatia.module_home.view.rank.RankActivity;
import com.cydatia.module_home.view.rank.room.RankRoomFragment;
import com.cydatia.module_home.view.search.SearchActivity;
import com.cydatia.module_home.view.square.SquareActivity;
import com.cydatia.module_home.view.teenagers.TeenagersPasswordActivity;
import com.cydatia.module_home.view.teenagers.TeenagersVideoListFragment;
import com.cydatia.module_home.view.teenagers.VideoActivity;
import com.cydatia.module_home.view.users.NewUsersActivity;

import java.util.Map;

public class ARouter$$Group$$module_home implements IRouteGroup {
  /**
   * Keys are the exact strings a lookup must match, and String keys are case-sensitive.
   * FollowAnchorFragment is stored under a key with capitals, while its RouteMeta path, the third
   * argument, is all lower case: /module_home/followanchorfragment. A caller that uses a
   * differently cased key finds no entry, even though the stored path is unchanged.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT marks the class as a fragment rather than an activity. The fragment
    // routes in this group are FollowAnchorFragment, RankRoomFragment, TeenagersVideoListFragment
    // and HomeFragment; all the others are ACTIVITY.
    atlas.put("/module_home/FollowAnchorFragment", RouteMeta.build(RouteType.FRAGMENT, FollowAnchorFragment.class, "/module_home/followanchorfragment", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/RankActivity", RouteMeta.build(RouteType.FRAGMENT, RankRoomFragment.class, "/module_home/rankactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/TeenagersPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, TeenagersPasswordActivity.class, "/module_home/teenagerspasswordactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/TeenagersVideoListFragment", RouteMeta.build(RouteType.FRAGMENT, TeenagersVideoListFragment.class, "/module_home/teenagersvideolistfragment", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/module_home/videoactivity", "module_home", null, -1, -2147483648));
    // From here on the keys are already lower case, so the key and the stored path are the same
    // string, as in /module_home/footprint_activity.
    atlas.put("/module_home/footprint_activity", RouteMeta.build(RouteType.ACTIVITY, FootprintActivity.class, "/module_home/footprint_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/home_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/module_home/home_fragment", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/new_users_activity", RouteMeta.build(RouteType.ACTIVITY, NewUsersActivity.class, "/module_home/new_users_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/novice_activity", RouteMeta.build(RouteType.ACTIVITY, NoviceActivity.class, "/module_home/novice_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/official_recommend_activity", RouteMeta.build(RouteType.ACTIVITY, OfficialRecommendActivity.class, "/module_home/official_recommend_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/rank_activity", RouteMeta.build(RouteType.ACTIVITY, RankActivity.class, "/module_home/rank_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/search_activity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/module_home/search_activity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/square_activity", RouteMeta.build(RouteType.ACTIVITY, SquareActivity.class, "/module_home/square_activity", "module_home", null, -1, -2147483648));
  }
}
