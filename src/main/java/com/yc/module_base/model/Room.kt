/*
 * Room holds the state of one chat room: its details, the current user's role and seat, the users
 * on mic and the users applying for mic. It can be passed between Android components as a
 * Parcelable, and Gson fills roomRole from either a "roomRole" or a "roleType" JSON key.
 * bufferToRoom copies an EnterRoomReply into the room and replaces micList, micLockedList and
 * applyUser with fresh lists. The other methods then change those lists in place and match users
 * by userId. While micList or applyUser is null, those methods change nothing, so the lists must
 * be assigned first.
 */
package com.yc.module_base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yc.module_base.pb.EnterRoomReply
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties only, so the two alias
 * properties below, which have no backing field, are never written to the parcel.
 */
@Parcelize
/**
 * 房间信息
 * 接收服务器字段roleType到属性roomRole中 --> @SerializedName(alternate = ["roleType"], value = "roomRole") var roomRole: Int?,
 */
data class Room(
    /**
     * 背景地址
     */
    var backgroundPic: String? = null,

    /**
     * 人气值
     */
    val hotNum: Long? = null,

    /**
     * 是否是认证房间
     */

    val isAuth: Boolean? = false,

    /**
     * 是否锁房
     */
    val isLock: Boolean? = false,

    /**
     * 是否是官方房间
     */
    val isOfficial: Boolean? = false,

    /**
     * 房间是否关闭
     */
    var isClosed: Int? = 0,

    /**
     * 麦位数
     */
    var micNum: Int? = null,

    /**
     * 麦位类型
     */
    val micType: Int? = null,

    /**
     * 在线人数
     */
    var online: Int? = null,

    /**
     * 靓号
     */
    val prettyId: Int? = null,

    /**
     * 房间ID
     */
    var roomId: Long? = null,

    /**
     * 房间等级
     */
    val roomLevel: Int? = null,

    /**
     * 房间名称
     */
    var roomName: String? = null,

    /**
     * 房间公告
     */
    var roomNotice: String? = null,

    /**
     * 系统公告
     */
    var sysNotice: String? = null,

    /**
     * 房间头像
     */
    var roomPic: String? = null,

    /**
     * 房间标题
     */
    var roomTitle: String? = null,

    /**
     * 房间类型
     */
    val roomType: Int? = null,

    /**
     * 所属公会信息
     */
    val unionName: String? = null,

    /**
     * 服务器ID
     */
    val serverId: Int? = null,

    /**
     * 房间粉丝数
     */
    val fansNum: Int? = null,

    /**
     * 房间成员数
     */
    val memberNum: Int? = null,

    /**
     * 房间模式
     */
    val roomModel: Int? = null,

    /**
     * 房间主题
     */
    var themeId: Int? = null,

    /**
     * 主题名称
     */
    var themeName: String? = null,

    /**
     * 主题标题
     */
    var themeTitle: String? = null,

    /**
     * 房间热度值
     */
    var sumTotal: Long? = null,

    /**
     * 差值
     */
    var dValue: Long? = null,

    /**
     * 显示视频的麦上用户
     */
    var videoMicUser: User? = null,

    /**
     * 当前用户
     */
    var curUser: User? = null,

    /**
     * 座位
     */
    var seat: Int? = 0,

    /**
     * 当前用户的房间角色
     */
    @SerializedName(alternate = ["roleType"], value = "roomRole")
    var roomRole: Int? = RoomUserRole.Visitor.role,

    /**
     * 房间Idx  唯一标识
     */
    var roomIdx: Long? = null,

    /**
     * 房间频道
     */
    var channel: String? = null,

    /**
     * 房间麦位列表
     */

    var micList: ArrayList<User>? = null,

    /**
     * 房间闭麦列表
     */
    var micLockedList: List<Int>? = null,

    /**
     * 房间上麦申请列表
     */

    var applyUser: ArrayList<User>? = null,

    /**
     * 是否为自动上麦
     */

    var isAutoInviteMic: Boolean? = null,

    /**
     * 房间密码
     */
    var pwd: String? = "",

    /**
     * 底部申请上麦状态
     */
    var bottomVoiceStatus: Int? = BottomApplyStatus.APPLY_DEF.status,

    /**
     * 是否为自己创建的房间
     */
    var isMineRoom: Boolean? = false,

    /**
     * 是否关闭房间声音
     */
    var isCloseRoomVoice: Boolean? = false,

    /**
     * 是否需要手动操作开启媒体音量
     */
    var isNeedShowOpenVoice: Boolean? = true,

    /**
     * 是否从浮窗进入房间
     */
    var isFloatEnterRoom: Boolean? = true,
) : Parcelable {
    // Callers also use the names without the "is" prefix.
    var floatEnterRoom: Boolean? get() = isFloatEnterRoom
        // isFloatEnterRoom already gets the JVM setter setFloatEnterRoom, and this alias would get
        // the same name, so its setter is renamed to avoid the clash; the getter getFloatEnterRoom
        // does not clash.
        @JvmName("setFloatEnterRoomAlias") set(value) { isFloatEnterRoom = value }
    var needShowOpenVoice: Boolean? get() = isNeedShowOpenVoice
        // The same clash applies to setNeedShowOpenVoice, which isNeedShowOpenVoice already
        // produces.
        @JvmName("setNeedShowOpenVoiceAlias") set(value) { isNeedShowOpenVoice = value }

    /**
     * 给当前房间用户初始化
     */
    fun bufferToRoom(body: EnterRoomReply) {
        // Only the fields listed here are overwritten; all other properties, such as hotNum or
        // curUser, keep their current values.
        val roomInfo = body.room
        roomId = roomInfo.roomId
        roomIdx = roomInfo.roomIdx
        roomName = roomInfo.name
        roomTitle = roomInfo.title
        roomNotice = roomInfo.notice
        themeId = roomInfo.themeId
        backgroundPic = roomInfo.image
        roomPic = roomInfo.headPic
        channel = roomInfo.channel

        // micNum is set from the number of the room's mode value, not from a count of micListList.
        micNum = roomInfo.mode.number

        seat = roomInfo.seat

        // The role comes from the reply's user entry, not from the room entry.
        roomRole = body.user.role.number
        //房间系统公告
        sysNotice = roomInfo.sysNotice

        //初始化麦位列表

        val micListCache = arrayListOf<User>()

        // If several entries have isShowMic true, the last one becomes videoMicUser; if none does,
        // videoMicUser keeps its previous value.
        body.micListList.forEach {
            val element = User()
            element.bufferToUser(it)
            if (element.isShowMic == true) {
                videoMicUser = element
            }
            micListCache.add(element)
        }
        // The list is replaced rather than appended to, so entering again discards the old mic
        // state.
        this.micList = micListCache

        //受限麦位
        val micLockedListCache = arrayListOf<Int>()
        micLockedListCache.addAll(body.micLockedListList)
        this.micLockedList = micLockedListCache

        //房间申请麦列表
        val applyUserCache = arrayListOf<User>()
        body.applyUserList.forEach {
            val element = User()
            element.bufferToUser(it)
            applyUserCache.add(element)
        }
        this.applyUser = applyUserCache

    }

    /**
     * 修改麦上用户的麦位
     */
    fun changeMicOrder(userId: Long, newMicOrder: Int) {
        // Only the first user with this userId is changed; nothing happens if the user is not on
        // mic or micList is null.
        micList?.find {
            it.userId == userId
        }?.apply {
            micOrder = newMicOrder
        }
    }


    /**
     * 上麦
     */
    fun insertMicList(user: User) {
        // Any existing entry for the same userId is removed first, so one user never has two seats
        // after this call.
        micList?.find {
            it.userId == user.userId
        }?.apply {
            micList?.remove(this)
        }
        // The user is added only if micOrder is set; a user with a null micOrder is removed but
        // not added back.
        user.micOrder?.also {
            micList?.add(user)
        }
    }

    // curUser is appended with the given order without checking for an existing entry; nothing
    // happens if curUser is null.
    fun insertOwnerMicList(micOrder: Int) {
        curUser?.apply {
            this.micOrder = micOrder
            micList?.add(this)
        }
    }

    /**
     * 下麦
     */
    fun removeSameMicList(user: User): Int? {
        // Returns the removed user's micOrder, which may itself be null, or -1 when the user is
        // not found or micList is null.
        val removeUser = micList?.find {
            it.userId == user.userId
        }
        removeUser?.apply {
            micList?.remove(this)
            return removeUser.micOrder
        }
        return -1
    }

    //房主下麦
    fun removeOwnerMicList() {

        curUser?.apply {

            val removeMicUser = micList?.find {
                it.userId == this.userId
            }
            removeMicUser?.apply {
                micList?.remove(this)
            }
            // curUser's micOrder is reset to -1 even when no matching mic entry was found.
            this.micOrder = -1
        }

    }

    /**
     * 用户是否在0号麦位
     */
    fun isFirstMic(userId: Long): Boolean {
        val micInfo = micList?.find {
            it.userId == userId
        }
        // Returns false when the user is not on mic, because a null micOrder is not equal to 0.
        return micInfo?.micOrder == 0
    }

    //获取麦上用户

    fun isUpMicUser(userId: Long): User? {
        return micList?.find {
            it.userId == userId
        }
    }

    // This overload returns the user's seat order, or -1 when the user is not on mic or the order
    // is null.
    fun isUpMicUser(user: User): Int {
        return micList?.find {
            it.userId == user.userId
        }?.micOrder ?: -1
    }

    fun isApplyMicUser(userId: Long): Boolean {
        return applyUser?.find {
            it.userId == userId
        } != null
    }

    fun removeApplyUser(userId: Long?) {
        // A null userId is ignored and never matches an entry.
        if (userId == null) return
        val removeUer = applyUser?.find {
            it.userId == userId
        }
        removeUer?.apply {
            applyUser?.remove(this)
        }
    }

    fun insertApplyUserList(user: User) {
        // An existing application is removed and the new one appended, so a user who applies again
        // moves to the end of the list.
        val objectUser = applyUser?.find {
            it.userId == user.userId
        }
        objectUser?.apply {
            applyUser?.remove(this)
        }
        applyUser?.add(user)

    }

    //按麦位下麦，返回下麦用户ID

    fun removeMicList(micOrder: Int): Long {
        // Removes only the first user in this seat and returns that userId, or 0 when the seat is
        // empty or micList is null.
        val removeUser = micList?.find {
            it.micOrder == micOrder
        }
        removeUser?.apply {
            micList?.remove(this)
        }
        return removeUser?.userId ?: 0
    }

}
