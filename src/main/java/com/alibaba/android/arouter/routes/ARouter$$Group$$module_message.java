/*
 * Registers the routes of group module_message into the atlas map passed to loadInto, through
 * RouteTables.put keyed by path. The chat activity route carries a map of extra names, each paired
 * with an integer code, and the fragment route carries none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yc.module_base.arouter.RouteTables;
import java.util.HashMap;
import java.util.Map;

/** Routes of group module_message (ChatActivity: its user and from_type extras; the message tab's MessageFragment). */
public class ARouter$$Group$$module_message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace initializer builds an anonymous HashMap subclass. It pairs the extra keys
    // "/module_message/user" and "from_type" with the integer codes 10 and 3.
    RouteTables.put(atlas, RouteType.ACTIVITY, "com.cydatia.module_message.view.chat.ChatActivity", "/module_message/chat_activity", "module_message", new HashMap<String, Integer>() {{put("/module_message/user", 10); put("from_type", 3); }});
    RouteTables.put(atlas, RouteType.FRAGMENT, "com.cydatia.module_message.view.MessageFragment", "/module_message/MessageFragment", "module_message", null);
  }
}
