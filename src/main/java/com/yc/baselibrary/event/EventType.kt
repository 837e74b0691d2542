package com.yc.baselibrary.event

/** Room/app events share one enum with the bus events, so both can be matched in one `when`. */
typealias EventType = LiveBusEvent.LiveBusEventType
