package com.yc.baselibrary.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Event posted on LiveEventBus (`LiveEventBus.get(LiveBusEvent::class.java)`), with an optional payload. */
class LiveBusEvent(val type: LiveBusEventType, val any: Any? = null) : LiveEvent {

    /**
     * TopLayerFragment matches some of these by ordinal (position noted), so never insert,
     * remove or reorder constants; add new ones at the end.
     */
    enum class LiveBusEventType {
        ON_START,
        ON_STOP,
        GO_BACK_FOREGROUND,
        ACTIVITY_FINISH,
        LOCAL_LOGIN,
        LOGIN_AGAIN,
        GO_TO_HOME,
        REFRESH_READ_COUNT,
        UPDATE_UNREAD_MESSAGE,
        UPDATE_CHAT_MESSAGE_NOTICE,
        /** 10: unread private-chat count, any: Int. */
        PRIVATE_UNREAD_COUNT,
        LIVE_SOCKET,
        SOCKET_IN,
        SOCKET_DIS_IN,
        SOCKET_REQUEST_TIME_OUT,
        ROOM_CONNECT_SUCCESS,
        GIFT_NUM_ZERO,
        /** 17: stop the big-gift and car animations. */
        STOP_GIFT_ANIM,
        START_VIDEO_PREVIEW,
        START_VIDEO_PUSH,
        INIT_VIDEO_VIDEO,
        SWITCH_CAMERA,
        STATUS_VOICE,
        CLOSE_LIAN_MAI,
        DISCONNECT_DOWN_LIVE,
        CLOSE_ROOM,
        KICK_OUT_ROOM,
        FLOAT_FINISH,
        CLOSE_ONLY_FLOAT,
        UPDATE_ANCHOR_STATUS,
        UPDATE_FAMILY_STATUS,
        BALANCE_NO,
        /** 32: all room mics closed (true) or reopened (false), any: Boolean. */
        USER_IS_CLOSE_ROOM_VOICE,
        SHOW_PWD_DIALOG,
        SHOW_USER_FRAME,
        SHOW_USER_CAR,
        SHOW_USER_CHAT_BG,
        SHOW_USER_ENTER,
        UPDATE_USER_MARK,
        /** 39: a user of the online list was clicked, any: UserFrom. */
        NOTIFY_USER_FROM_TYPE,
        /** 40: room password entered, any: String. */
        ROOM_PWD_INPUT,
        /** 41: room password cleared. */
        ROOM_PWD_CLEAR,
        RESERVED_42,
        RESERVED_43,
        /** 44: show a user's card, any: User. */
        SHOW_USER_CARD,
        RESERVED_45,
        RESERVED_46,
        RESERVED_47,
        RESERVED_48,
        RESERVED_49,
        RESERVED_50,
        /** 51: open a game page, any: its URL. */
        OPEN_GAME_URL,
    }
}
