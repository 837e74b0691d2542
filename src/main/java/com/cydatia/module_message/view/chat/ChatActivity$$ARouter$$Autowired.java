package com.cydatia.module_message.view.chat;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.yc.module_base.arouter.RouteTables;

/** Fills ChatActivity's @Autowired fields from the route extras. */
public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RouteTables.inject(target, "user", "/module_message/user", "fromType", "from_type");
  }
}
