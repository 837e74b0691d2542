package com.cydatia.module_me.view.wallet;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.yc.module_base.arouter.RouteTables;

/** Fills WalletActivity's @Autowired fields from the route extras. */
public class WalletActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RouteTables.inject(target, "fromType", "from_type");
  }
}
