/*
 * Registers the module_me routes into the caller's path-to-RouteMeta map: fourteen activities and
 * one fragment, MeFragment, all in group module_me with priority -1 and extra Integer.MIN_VALUE.
 * Only the wallet route declares a named extra. Keys are inserted in sorted string order,
 * capitalized ones first; this order has no effect on lookup, because a map finds entries by exact
 * key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cydatia.module_me.view.MeFragment;
import com.cydatia.module_me.view.accountsecurity.AccountSecurityActivity;
import com.cydatia.module_me.view.bindphone.BindPhoneActivity;
import com.cydatia.module_me.view.certifiedanchor.CertifiedActivity;
import com.cydatia.module_me.view.certifiedanchor.CertifiedMainActivity;
import com.cydatia.module_me.view.collect.CollectRoomActivity;
import com.cydatia.module_me.view.dressup.MeDressUpCenterActivity;
import com.cydatia.module_me.view.friend.FriendActivity;
import com.cydatia.module_me.view.rechargerecord.RechargeRecordActivity;
import com.cydatia.module_me.view.setting.SettingActivity;
import com.cydatia.module_me.view.updatephone.UpdatePhoneActivity;
import com.cydatia.module_me.view.useredit.UserEditActivity;
import com.cydatia.module_me.view.useredit.mark.MarkActivity;
import com.cydatia.module_me.view.userrank.UserRankActivity;
import com.cydatia.module_me.view.wallet.WalletActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Mixed-case keys such as BindPhoneActivity are stored with a lowercased path,
    // /module_me/bindphoneactivity. The key and the RouteMeta path therefore differ only in case,
    // and a lookup must use the key exactly as written.
    atlas.put("/module_me/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/module_me/bindphoneactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/RechargeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/module_me/rechargerecordactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/UpdatePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, UpdatePhoneActivity.class, "/module_me/updatephoneactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/account_security_activity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/module_me/account_security_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/certified_activity", RouteMeta.build(RouteType.ACTIVITY, CertifiedActivity.class, "/module_me/certified_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/certified_main_activity", RouteMeta.build(RouteType.ACTIVITY, CertifiedMainActivity.class, "/module_me/certified_main_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/collect_room_activity", RouteMeta.build(RouteType.ACTIVITY, CollectRoomActivity.class, "/module_me/collect_room_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/friend_activity", RouteMeta.build(RouteType.ACTIVITY, FriendActivity.class, "/module_me/friend_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/mark_activity", RouteMeta.build(RouteType.ACTIVITY, MarkActivity.class, "/module_me/mark_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/me_dress_up_center_activity", RouteMeta.build(RouteType.ACTIVITY, MeDressUpCenterActivity.class, "/module_me/me_dress_up_center_activity", "module_me", null, -1, -2147483648));
    // MeFragment is the only route in this group typed FRAGMENT rather than ACTIVITY. That type
    // tells the router to treat the class as a fragment, not as an activity to start.
    atlas.put("/module_me/me_fragment", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/module_me/me_fragment", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/setting_activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/module_me/setting_activity", "module_me", null, -1, -2147483648));
    // The capital A in the key user_edit_Activity is not carried into the path argument, which is
    // all lower case.
    atlas.put("/module_me/user_edit_Activity", RouteMeta.build(RouteType.ACTIVITY, UserEditActivity.class, "/module_me/user_edit_activity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/user_rank_activity", RouteMeta.build(RouteType.ACTIVITY, UserRankActivity.class, "/module_me/user_rank_activity", "module_me", null, -1, -2147483648));
    // The double-brace HashMap is an anonymous subclass filled in its initializer, giving a fresh
    // one-entry map on each call. It declares the extra from_type with the integer type code 3.
    // Every other entry in this group passes null, so declares no parameter types.
    atlas.put("/module_me/wallet_activity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/module_me/wallet_activity", "module_me", new HashMap<String, Integer>() {{put("from_type", 3); }}, -1, -2147483648));
  }
}
