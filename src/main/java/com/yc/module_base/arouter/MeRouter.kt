/*
 * Route path constants for the me module; each PATH is GROUP plus a segment, and some objects
 * carry string key names beside that path.
 */
package com.yc.module_base.arouter

object MeRouter {

    const val GROUP = "/module_me"

    object MeFragment {
        const val PATH = "$GROUP/me_fragment"
    }

    object FeedBackActivity {
        /**
         * Becomes /module_me/FeedBackActivity. Its key strings repeat those in HomeRouter and
         * RoomLibRouter, but the path does not.
         */
        const val PATH = "$GROUP/FeedBackActivity"
        const val REPORT_USER_ID = "report_user_id"
        const val REPORT_USER_NAME = "report_user_name"
    }

    object UserRankActivity {
        const val PATH = "$GROUP/user_rank_activity"

        const val USER_ID = "user_id"

    }

    object CertifiedActivity {
        const val PATH = "$GROUP/certified_activity"
    }

    object CertifiedMainActivity {
        const val PATH = "$GROUP/certified_main_activity"
    }

    object SettingActivity {
        const val PATH = "$GROUP/setting_activity"
    }

    object MarkActivity {
        const val PATH = "$GROUP/mark_activity"
        const val LABELS = "labels"
    }

    object UserEditActivity {
        /**
         * Written with a capital A, giving /module_me/user_edit_Activity, unlike the all-lowercase
         * segments around it.
         */
        const val PATH = "$GROUP/user_edit_Activity"
    }

    object MeDressUpCenterActivity {
        const val PATH = "$GROUP/me_dress_up_center_activity"
    }

    object FriendActivity {
        const val PATH = "$GROUP/friend_activity"
        const val TYPE = "type"
    }

    object AccountSecurityActivity {
        const val PATH = "$GROUP/account_security_activity"
    }

    object WalletActivity {
        const val PATH = "$GROUP/wallet_activity"
        /**
         * Holds from_type, the same text as RoomLibRouter.UserViewActivity.FROM_TYPE.
         */
        const val FROM_TYPE = "from_type"
    }

    object CollectRoomActivity {
        const val PATH = "$GROUP/collect_room_activity"
    }
}
