/*
 * Holds the state and requests shared by live-room view models: the room taken from the creation
 * map under ROOM_INFO, follow, share and PK fields, the user and public chat lists, and LiveData
 * flags that views observe. Each network call goes through BaseVm's requestMix, and its success
 * block sets a field before posting a LiveData value. roomIsFollow should run before
 * roomFollowOrUnFollow, because the toggle picks its action from the roomFollow state that
 * roomIsFollow stores. Gifts leave through SendSocket instead of Retrofit, and the companion
 * constants number the room event types.
 */
package com.yc.module_live.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.SendSocket
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.GameType
import com.yc.module_base.model.Gift
import com.yc.module_base.model.PostGameBody
import com.yc.module_base.model.PostRoomFollowBody
import com.yc.module_base.model.PostRoomFollowOrUnFollowBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomFollow
import com.yc.module_base.model.ShareInfo
import com.yc.module_base.model.User
import com.yc.module_live.model.PostWatchAnchorBody
import com.yc.networklibrary.remote.RetrofitManager

open class BaseRoomVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    /**
     * The as? cast gives null when the map lacks ROOM_INFO or holds something other than a Room,
     * and the follow calls then send roomId 0.
     */
    var room: Room? = map[ROOM_INFO] as? Room
    var sbHeight: Int = 0//状态栏高度

    /**
     * PK相关参数
     */
    var pkId: Long = 0L
    var lianMaiId: Long = 0L
    var roomFollow: RoomFollow? = null
    var shareInfo: ShareInfo? = null

    var tarPkUser: User? = null

    var loveAnchor: User? = null

    var giftToUserList = arrayListOf<User>()

    var atUser: User? = null

    val userList = ObservableAdapterList<Any>()

    val publicChatList = ObservableAdapterList<Any>()

    /**
     * The lazy uses NONE, so creation takes no lock and is only sound while one thread first
     * touches it; commonRetrofit below builds its own CommonService through a second
     * RetrofitManager.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) {
        RetrofitManager().create(CommonService::class.java)
    }

    /**
     * This carries the room's current follow state, not whether a request succeeded: both
     * roomIsFollow and roomFollowOrUnFollow post the stored roomFollow state.
     */
    val isFollowSuccess = MutableLiveData<Boolean>()
    var isLoveAnchor = MutableLiveData<Boolean>()

    /**
     * getGameList sets this before it posts isGameCountSuccess, so an observer of that flag reads
     * the new count.
     */
    var gameCount = 0
    val isGameCountSuccess = MutableLiveData<Boolean>()

    private val commonRetrofit by lazy(LazyThreadSafetyMode.NONE) {
        RetrofitManager().create(CommonService::class.java)
    }

    private val roomRepository by lazy {
        RoomRepository()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件类型
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        const val ROOM_INFO = "room_info"

        //进入房间(单向推，有些不用返给服务器的不用等回调)
        const val ROOM = 1//房间
        /**
         * The codes are not contiguous, and the PK codes interleave: start is 66, heat is 67 and
         * close is 68.
         */
        const val UPDATE_USER_LIST = 2//更新在线用户列表
        const val ENTER_ROOM_USER = 3//进入房间用户
        const val RECEIVE_GIFT_MSG = 4//接受礼物消息
        const val RECEIVE_PUBLIC_MSG = 5//接收公聊消息
        const val UPDATE_BALANCE_MSG = 6//更新充值用户钱包
        const val RECEIVE_BARRAGE_MSG = 7//接收弹幕消息
        const val SWITCH_ROOM = 8//切换房间
        const val FOLLOW_ANCHOR = 9//关注主播
        const val USER_LEAVE_ROOM = 10//用户离开房间
        const val UPDATE_ROOM_HEAT = 11//更新房间热度
        const val END_LIVE = 12//主播结束直播

        //PK
        const val UPDATE_ROOM_PK_HEAT = 67//更新pk热度

        //键盘打开
        const val KEYBOARD_OPEN = 33
        //键盘关闭
        const val KEYBOARD_CLOSE = 34
        //列表加载下拉刷新
        const val LOAD_MORE_USER_LIST = 35
        //用户金币/钻石 更新余额
        const val REFRESH_USER_COIN = 39
        const val RECEIVE_BIG_GIFT_BARRAGE = 42//接收送礼弹幕
        const val RECEIVE_ROOM_USER_SILENCE = 43//接收房间用户禁言
        const val RECEIVE_ROOM_KICK_USER = 44//接收房间踢人
        const val UPDATE_USER_LEVEL = 45//更新用户等级
        const val UPDATE_SHARE_INFO = 46//更新分享的
        const val RESP_ROOM_KICK_USER = 49//返回房间踢人
        const val RECEIVE_AMOUNT_GIFT_BARRAGE = 52 // 接受连送礼物弹幕
        const val UPDATE_PACKAGE_GIFT = 53 // 更新背包礼物
        const val UPDATE_ONLINE_COUNT = 54 // 更新房间实时在线人数

        // 切换麦位类型
        const val CHANGE_MIC = 55

        // 房间布局改变
        const val CHANGE_ROOM_LAYOUT = 56

        // 更新房间通知
        const val UPDATE_ROOM_PROFILE = 57
        const val RECEIVE_ROOM_USER_ROLE = 58 // 用户被设置成房管
        const val RECEIVE_ROOM_USER_ROLE_REMOVE = 59 // 用户被移除房管

        // 请求上麦通知
        const val NOTIFY_USER_APPLY_MIC_UP = 60
        // 密码房间
        const val IS_PASSWORD_ROOM = 61
        // 操作请求上麦用户
        const val OPT_MIC_UP_APPLY = 62
        const val MIC_UP_APPLY_SUCCESS = 63
        // 通知更新申请列表
        const val UPDATE_APPLY_LIST = 64
        // 通知更新麦位疲劳值
        const val UPDATE_MIC_HEART = 65

        // 开始房间pk
        const val START_ROOM_PK = 66
        // 结束房间pk
        const val CLOSE_ROOM_PK = 68

        // 接收表情包
        const val NOTIFY_EMOJI = 69
        // 接收盲盒消息
        const val NOTIFY_BLIND_BOX = 70
        // 接收盲盒广播
        const val NOTIFY_BLIND_BOX_BARRAGE = 71

        const val REJECT_VIDEO_SHOW = 72
        const val START_SHOW_VIDEO = 73
        const val END_SHOW_VIDEO = 74
    }

    /**
     * 清除房间内的数据
     */
    fun clearRoomInfo() {
        // Only per-room lists and the @ target are reset; room, roomFollow, pkId, lianMaiId,
        // shareInfo and the LiveData values keep their contents.
        giftToUserList.clear()
        atUser = null
        userList.clear()
        publicChatList.clear()
    }

    /**
     * 获取游戏列表
     */
    fun getGameList() {
        requestMix({ commonRetrofit.getGameList(PostGameBody(GameType.ROOM.type)).checkError() }) {
            success {
                // A null list leaves gameCount and the flag untouched, so observers get no update.
                if (it == null) {
                    return@success
                }
                gameCount = it.size
                isGameCountSuccess.value = true
            }
        }
    }

    /**
     *  查询主播是否被用户已关注
     */
    fun getWatchAnchorState(user: User) {
        // A null userId is sent as 0, and isLoveAnchor becomes true only when data equals 1; any
        // other value posts false.
        requestMix({ roomRepository.getWatchAnchorState(PostWatchAnchorBody(user.userId ?: 0)) }) {
            success { isWatched ->
                isLoveAnchor.value = isWatched.data == 1
            }
        }
    }

    /**
     * 关注主播
     */
    fun setWatchAnchorState(user: User) {
        // No unfollow happens here: success always posts true and records the user in loveAnchor,
        // while a failed request changes neither.
        requestMix({ roomRepository.setWatchAnchorState(PostWatchAnchorBody(user.userId ?: 0)) }) {
            success {
                isLoveAnchor.value = true
                loveAnchor = user
            }
        }
    }

    fun roomFollowOrUnFollow() {
        // The action code is 2 when the stored state is true and 1 otherwise, including when
        // roomFollow is still null. For example, state true sends 2, and on success the stored
        // state becomes false and false is posted.
        requestMix({ retrofit.roomFollowOrUnFollow(PostRoomFollowOrUnFollowBody(room?.roomId ?: 0,
            if (roomFollow?.state == true) 2 else 1)).checkError() }) {
            success {
                // The stored state flips with the change, so the icon and the next request follow it.
                roomFollow = RoomFollow(roomFollow?.state != true)
                isFollowSuccess.value = roomFollow?.state == true
            }
        }
    }

    fun roomIsFollow() {
        // The result of check() is stored whole, so the next toggle sends 2 when this state is
        // true.
        requestMix({ retrofit.roomIsFollow(PostRoomFollowBody(room?.roomId ?: 0)).check() }) {
            success {
                roomFollow = it
                isFollowSuccess.value = it.state
            }
        }
    }

    /////////////////////////////////////
    //// 发送
    /////////////////////////////////////
    /**
     * 发送礼物
     */
    fun sendGift(gift: Gift) {
        // Nothing here waits for a reply; any result of the send arrives through the socket events
        // named above.
        SendSocket.sendGift(gift)
    }

}
