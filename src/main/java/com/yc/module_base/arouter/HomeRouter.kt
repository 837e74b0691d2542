/*
 * Route path constants for the home module: each nested object's PATH is GROUP plus a segment, and
 * some objects also hold string key names beside it.
 */
package com.yc.module_base.arouter

object HomeRouter {

    const val GROUP = "/module_home"

    object HomeFragment {
        const val PATH = "$GROUP/home_fragment"
    }

    object FeedBackActivity {
        /**
         * Resolves to /module_home/FeedBackActivity. MeRouter and RoomLibRouter declare objects
         * with the same name and keys, but each has a different GROUP, so the three paths are
         * distinct strings.
         */
        const val PATH = "$GROUP/FeedBackActivity"
        const val REPORT_USER_ID = "report_user_id"
        const val REPORT_USER_NAME = "report_user_name"
    }

    object RoomRankActivity {
        const val PATH = "$GROUP/RoomRankActivity"
    }

    object OfficialRecommendActivity {
        const val PATH = "$GROUP/official_recommend_activity"
    }

    object SquareActivity {
        const val PATH = "$GROUP/square_activity"
    }

    object NoviceActivity {
        const val PATH = "$GROUP/novice_activity"
    }

    object FootprintActivity {
        const val PATH = "$GROUP/footprint_activity"
    }

    object RankActivity {
        /**
         * Gives /module_home/rank_activity, a different string from MainRouter.Home.RankActivity
         * (/module_home/RankActivity).
         */
        const val PATH = "$GROUP/rank_activity"
    }

    object SearchActivity {
        const val PATH = "$GROUP/search_activity"
    }

    object NewUsersActivity {
        const val PATH = "$GROUP/new_users_activity"
    }
}
