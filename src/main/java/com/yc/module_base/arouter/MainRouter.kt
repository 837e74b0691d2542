/*
 * Route path constants for the main module, plus the Home, Message and Me objects, which hold flat
 * path strings for other modules. Every path here is a written-out literal rather than built from
 * GROUP, so changing GROUP moves none of them. The first six objects each pair a PATH with
 * optional string key names. The grouped objects hold only paths, one constant per screen.
 */
package com.yc.module_base.arouter

object MainRouter {

    /**
     * Matches the prefix of the first six paths only as text; no constant in this object
     * references it.
     */
    const val GROUP = "/module_main"

    object LoginHomeActivity {
        const val PATH = "/module_main/login_home_activity"
    }

    object MainActivity {
        const val PATH = "/module_main/main_activity"
        const val IS_REGISTER = "is_register"
    }

    object PhoneCodeActivity {
        const val PATH = "/module_main/phone_code_activity"
        const val PHONE_NUM = "phone_num"
    }

    object SelectGenderActivity {
        const val PATH = "/module_main/select_gender_activity"
    }

    object PerfectActivity {
        const val PATH = "/module_main/perfect_activity"
        const val USER_GENDER = "user_gender"
    }

    object TagActivity {
        const val PATH = "/module_main/tag_activity"
        const val HEAD_IMG = "head_img"
        const val NICK_NAME = "nick_name"
        const val BIRTHDAY = "birthday"
    }

    /**
     * 首页模块
     */
    object Home {

        /**
         * These sit under /module_home like HomeRouter's paths but use class-style segments. For
         * example, HomeFragment here is /module_home/HomeFragment, while
         * HomeRouter.HomeFragment.PATH is /module_home/home_fragment.
         */
        const val HomeFragment = "/module_home/HomeFragment"
        const val SearchActivity = "/module_home/SearchActivity"
        const val FollowAnchorFragment = "/module_home/FollowAnchorFragment"
        const val RankActivity = "/module_home/RankActivity"
        const val TeenagersVideoListFragment = "/module_home/TeenagersVideoListFragment"
        const val TeenagersPasswordActivity = "/module_home/TeenagersPasswordActivity"
        const val VideoActivity = "/module_home/VideoActivity"
    }

    /**
     * 消息模块
     */
    object Message {
        /**
         * The only /module_message paths among these router objects.
         */
        const val MessageFragment = "/module_message/MessageFragment"
        const val DynamicHomeActivity = "/module_message/DynamicHomeActivity"
        const val SystemHomeActivity = "/module_message/SystemHomeActivity"
    }

    /**
     * 我的模块
     */
    object Me {
        /**
         * Shares the /module_me prefix with MeRouter.GROUP, yet SettingActivity and
         * UserEditActivity here differ from MeRouter's setting_activity and user_edit_Activity
         * paths.
         */
        const val MeFragment = "/module_me/MeFragment"
        const val SettingActivity = "/module_me/SettingActivity"
        const val WalletActivity = "/module_me/WalletActivity"
        const val RechargeRecordActivity = "/module_me/RechargeRecordActivity"
        const val ShopActivity = "/module_me/ShopActivity"
        const val AccountSecurityActivity = "/module_me/AccountSecurityActivity"
        const val SalaryWithdrawalActivity = "/module_me/SalaryWithdrawalActivity"
        const val WithdrawalRecordActivity = "/module_me/WithdrawalRecordActivity"
        const val BindPhoneActivity = "/module_me/BindPhoneActivity"
        const val UpdatePhoneActivity = "/module_me/UpdatePhoneActivity"
        const val FollowActivity = "/module_me/FollowActivity"
        const val FansActivity = "/module_me/FansActivity"
        const val FamilyManageActivity = "/module_me/FamilyManageActivity"
        const val FamilyDetailActivity = "/module_me/FamilyDetailActivity"
        const val AddFamilyActivity = "/module_me/AddFamilyActivity"
        const val AnchorCenterActivity = "/module_me/AnchorCenterActivity"
        const val UserEditActivity = "/module_me/UserEditActivity"
        const val UserDataActivity = "/module_me/UserDataActivity"
        const val AnchorManageActivity = "/module_me/AnchorManageActivity"
        const val CertifiedAnchorActivity = "/module_me/CertifiedAnchorActivity"
        const val LiveDetailActivity = "/module_me/LiveDetailActivity"
    }
}
