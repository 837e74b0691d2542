/*
 * User is a mutable, parcelable holder for one user's profile and room state. Overloaded
 * bufferToUser methods fill it in place from protobuf messages. Each overload copies only its own
 * subset of fields, and every field it skips keeps its earlier value, so the result depends on
 * which messages were applied and in what order. The EnterRoomReply overload also updates the
 * status of the shared LiveSession user when the ids match. Effect lookups read the userEffectList
 * that the overloads rebuild.
 */
package com.yc.module_base.model

import android.os.Parcelable
import com.yc.module_base.LiveSession
import com.yc.module_base.pb.EnterRoomReply
import com.yc.module_base.pb.UserMicModel
import com.yc.module_base.pb.UserModel
import com.yc.module_base.pb.UserTinyModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class User(
    var roomId: Long? = 0,        // 用户所在房间ID
    var userId: Long? = 0,        // 用户Id
    var birth: String? = null,  // 生日
    var curexp: Int? = 0,     // 拥有经验
    var age: Int? = 0,      // 年龄
    var fanNum: Int? = 0,   // 粉丝数
    var followNum: Int? = 0, // 关注数
    var friendNum: Int? = 0,// 好友数
    var gender: Int? = 1,   // 性别
    var userStatus: Int? = UserRole.Normal.role,
    var isStealth: Int? = 0,  // 是否隐身（1：是）
    var grade: Int? = 0,         // 用户等级
    var headFrame: String? = "",       // 头像框
    var isAuth: Boolean? = false,    // 真实认证状态
    var isRegister: Boolean? = false, // 是否完成注册
    var labels: MutableList<Label>? = null,  // 标签
    var nickName: String? = null,  // 名字
    var picture: String? = null,  // 头像
    var prettyId: Long? = null,  // 靓号ID
    var prettyLevel: Int? = null,// 靓号等级
    var signatures: String? = null,  // 个性签名
    var starLevel: Int?= null, // 明星等级
    var nameplates: MutableList<Nameplate>? = null, // 勋章
    var token: String? = null,
    var userName: String? = null,// 账号
    var phone: String? = null,  // 手机号
    var vipLevel: Int? = null,// vip 等级
    var coin: Long? = null,   // 金币数量
    var priority: Long? = null,
    var silence: Boolean? = false,     // 是否在麦上禁麦
    var followed: Boolean? = false,   // 是否被关注
    var isFriend: Boolean? = false,   // 是否为好友
    var hasExchange: Boolean? = true,// 是否兑换过
    var inMic: Boolean? = true,       // 是否在麦上
    var inRoomId: Long? = 0,    // 最近一次所在房间号
    var isOnline: Boolean? = false,   // 是否在线
    var carId: Int? = 0,       // 座驾id
    var roomInfo: Room? = null,    // 所在房间

    var sumTotal: Long? = null,  // 收入
    var dValue: Long? = null,   // 差距
    val familyMenus: MutableList<H5Menu>? = null,  // 家族菜单

    var userEffectList: ArrayList<UserEffect>? = null, // 用户特效列表
    var curExp: Long? = 0,
    var curMaxExp: Long? = 0,

    var micOrder: Int? = -1,
    var mute: Boolean? = false,
    var backend: Boolean? = false,

    var isCloseVoice: Boolean? = false,   //自己是否关闭音频采集
    var roomRole: Int? = RoomUserRole.Visitor.role,
    var chatImg: String? = null, //高级会员特权文字聊天高清图
    var heat: Long? = null, //高级会员特权在主持位上获得人气
    var isMicCloseVoice: Boolean? = true, //麦上用户是否关闭音频采集
    var isShowMic: Boolean? = false, //是否上了麦
    var isPreviewing:Boolean?=false //是否正在预览
) : Parcelable {
    // Callers also write previewing without the "is" prefix, and silence as isSilence.
    var previewing: Boolean? get() = isPreviewing
        // The setter of isPreviewing already compiles to setPreviewing on the JVM, so this alias's
        // setter needs another JVM name to avoid a signature clash.
        @JvmName("setPreviewingAlias") set(value) { isPreviewing = value }
    var isSilence: Boolean? get() = silence
        // The same clash happens here, because the silence property's setter is already
        // setSilence.
        @JvmName("setIsSilence") set(value) { silence = value }


    // Copies the profile from the reply's nested user message, plus the coin balance, which sits
    // on the reply itself.
    fun bufferToUser(body: EnterRoomReply) {
        userId = body.user.userId
        prettyId = body.user.prettyId
        nickName = body.user.nickName
        picture = body.user.headUrl
        coin = body.coin
        gender = body.user.gender.number
        userStatus = body.user.identify.number
        grade = body.user.level

        // If this reply describes the logged-in session user, the session copy gets the same
        // identity status. No update happens when no session user is set.
        val sessionUserId = LiveSession.user?.userId
        if (sessionUserId != null && sessionUserId == body.user.userId) {
            LiveSession.user?.userStatus = body.user.identify.number
        }

        silence = body.user.silence
        age = body.user.age
        priority = body.user.priority
        followed = body.user.followed
        vipLevel = body.user.vipLevel
        curExp = body.user.curExp
        curMaxExp = body.user.curMaxExp
        roomRole = body.user.role.number
        // The list is replaced, not appended to, so repeated calls never duplicate effects. An
        // empty proto list gives an empty list, not null.
        userEffectList = ArrayList()
        for (e in body.user.effectList) {
            val effect = UserEffect(
                e.et.number,
                e.img,
                e.gif,
                e.effectId
            )
            userEffectList!!.add(effect)
        }
    }

    // 查找指定类型的特效
    fun  getFindUserEffect(type:Int): UserEffect?{
        // Returns the first match in list order. For types [2, 3, 2] and type 2, the first element
        // is returned. The result is null when the list is null or nothing matches.
        userEffectList?.forEach {
            if (it.type != null && type == it.type) {
                return it
            }
        }
        return null
    }

    // 查找指定类型的特效列表
    fun  getFindUserNameplate(type:Int): List<UserEffect>?{
        // Returns null when the list was never built and an empty list when no effect matches.
        // Callers can use this to tell the two cases apart.
        return userEffectList?.filter { it.type == type }
    }

    // Fills the seat view of a user. It leaves userEffectList, gender and userStatus untouched.
    fun bufferToUser(body: UserMicModel) {
        userId = body.base.userId
        prettyId = body.base.prettyId
        nickName = body.base.nickName
        picture = body.base.headUrl
        grade = body.base.level
        vipLevel = body.base.vipLevel
        micOrder = body.micOrder
        mute = body.mute
        backend = body.backend
        headFrame = body.base.headImg
        heat = body.heat
        // The proto silence flag goes to isMicCloseVoice here, while the other overloads write it
        // to silence.
        isMicCloseVoice = body.silence
        isShowMic = body.isShowMic
    }

    // Fills the compact user view, including chatImg, but leaves gender, roomRole and the mic
    // fields as they were.
    fun bufferToUser(body: UserTinyModel) {
        userId = body.userId
        prettyId = body.prettyId
        nickName = body.nickName
        picture = body.headUrl
        grade = body.level
        vipLevel = body.vipLevel
        headFrame = body.headImg
        chatImg = body.chatImg
        userStatus = body.identify.number
        userEffectList = ArrayList()
        for (e in body.effectList) {
            val effect = UserEffect(
                e.et.number,
                e.img,
                e.gif,
                e.effectId
            )
            userEffectList!!.add(effect)
        }
    }

    // Fills the full user view, including roomRole and silence, but sets neither headFrame nor
    // coin.
    fun bufferToUser(body: UserModel) {
        userId = body.userId
        prettyId = body.prettyId
        nickName = body.nickName
        picture = body.headUrl
        gender = body.gender.number
        userStatus = body.identify.number
        priority = body.priority
        followed = body.followed
        vipLevel = body.vipLevel
        grade = body.level
        silence = body.silence
        roomRole = body.role.number
        // The list is rebuilt from scratch, as in the other effect-copying overloads.
        userEffectList = ArrayList()
        for (e in body.effectList) {
            val effect = UserEffect(
                e.et.number,
                e.img,
                e.gif,
                e.effectId
            )
            userEffectList!!.add(effect)
        }
    }
}
