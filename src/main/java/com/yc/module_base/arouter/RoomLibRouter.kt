/*
 * Route path constants for the live-room screens under /module_live; each PATH is GROUP plus a
 * segment, and most objects add string key names beside it.
 */
package com.yc.module_base.arouter

object RoomLibRouter {

    const val GROUP = "/module_live"

    object RoomActivity {
        const val PATH = "$GROUP/room_activity"
        const val ROOM_INFO = "room_info"
        const val IS_FLOAT = "is_float"
        const val ROOM_LIST = "room_list"
    }

    object FeedBackActivity {
        /**
         * Gives /module_live/FeedBackActivity, the third FeedBackActivity path with the same two
         * key names.
         */
        const val PATH = "$GROUP/FeedBackActivity"
        const val REPORT_USER_ID = "report_user_id"
        const val REPORT_USER_NAME = "report_user_name"
    }

    object RoomRankActivity {
        const val PATH = "$GROUP/RoomRankActivity"
    }

    object CreateRoomActivity {
        const val PATH = "$GROUP/create_room_activity"
    }

    object UserViewActivity {
        const val PATH = "$GROUP/user_view_activity"
        /**
         * ROOM is room here, in RoomDressActivity and in UpdateRoomProfileActivity. These are
         * separate constants with equal text, so editing one leaves the others unchanged.
         */
        const val ROOM = "room"
        const val FROM_TYPE = "from_type"
        const val USER_LIST = "user_list"
    }

    object RoomDressActivity {
        const val PATH = "$GROUP/room_dress_activity"
        const val ROOM = "room"
    }

    object UpdateRoomProfileActivity {
        const val PATH = "$GROUP/update_room_profile_activity"
        const val ROOM = "room"
    }

    object PrivateMessageActivity {
        const val PATH = "$GROUP/private_message_activity"
        const val USER = "user"
    }

    object RoomPwdActivity {
        const val PATH = "$GROUP/room_pwd_activity"
    }

    object RoomManagePwdActivity {
        /**
         * The segment mixes styles, giving /module_live/room_manage_pwdActivity.
         */
        const val PATH = "$GROUP/room_manage_pwdActivity"
        const val PWD = "pwd"
    }
}
