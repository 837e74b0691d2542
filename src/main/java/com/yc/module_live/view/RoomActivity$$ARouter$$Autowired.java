package com.yc.module_live.view;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.yc.module_base.arouter.RouteTables;

/** Fills RoomActivity's @Autowired fields from the route extras. */
public class RoomActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RouteTables.inject(target, "room", "room_info", "anchorList", "room_list", "isFloat", "is_float");
  }
}
