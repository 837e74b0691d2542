/*
 * Gift models one gift, either as a gift-bar entry or as a received send event. It is filled in
 * place by the bufferToModel overloads from a backpack response, a send notification or a
 * BlindBox. Later sends of the same gift are folded in with mergeGift. Equality and hashing look
 * only at sender, receiver, giftId and isPackage, so two events with different counts compare
 * equal.
 */
package com.yc.module_base.model

import com.yc.module_base.pb.NotifySendGift
import com.yc.module_base.pb.SendBackpackGiftRes

/**
 * equals and hashCode are declared by hand below, so the data class does not generate them, while
 * copy and toString still cover every field.
 */
data class Gift(//前5个字段由自己做礼物栏使用
    var groupId: Long = 0L,
    var groupName: String? = null,
    var groupSort: Int = 0,
    var giftId: Long = 0L,
    var price: Int = 0,//如果userId也为0，这里就是液晶豆，否则就是金币价格
    var giftType: Int = 0,//吃豆2礼  1  普通礼2  2净化3  3  连击礼（独家礼物）4  4活动礼物 5  只能点灯用6  飞艇7  捡鱼膨胀8
    var sort: Int = 0,
    var giftName: String? = null,
    var imgUrl: String? = null,
    var gifUrlMin: String? = null,
    var gifUrlMax: String? = null,
    var isAutoSelect: Boolean = false,
    var isCurSelect: Boolean = false,
    var count: Int = 0,//如果单次送出多个礼物，此字段为送出的总数量
    var gifTag: String? = null,//礼物标签值
    var luckyWinList: ArrayList<LuckyWin> = arrayListOf(),//中奖信息
    var endNum: Int = 0,//总共送出多个礼物
    var version: Int = 0,//礼物版本号
    var extraType: Int = 0,//8送出的指定礼物、9私信用户送出的礼物、10表示开通会员
    var fromUserId: Long = 0L,
    var level: Int = 0,
    var fromVipLevel: Int = 0,
    var fromChatImg: String? = "",
    var fromName: String? = null,
    //来自于socket语音房的身份
    var fromRole: Int? = null,
    var headUrl: String? = null,
    var localHeadPath: String? = null,//本地加载的头像，有值的话，则优先使用
    var toUserId: Long = 0L,//0代表是送礼给主播
    var toName: String? = null,
    var toHeadUrl: String? = null,
    var toLocalHeadPath: String? = null,//本地加载的头像，有值的话，则优先使用
    var lastShowTime: Long = 0L,//和连接礼物要用到的时间间隔，毫秒
    var unit: String? = null,
    var luckyMulti: Int = 0,//幸运值
    var luckyWin: Long = 0L,//幸运金币
    var giftOption: List<Int>? = null,//礼物栏展示类型  吃豆 吃豆成功率2 ReturnGold 返钱5 今日点灯次数 提示点灯次数1 追灯10 补灯20 幽灵舞是5 比心是6 亲吻是7 404礼物是8
    var showWinEffect: Int = 1,  //是否展示中奖动画。 0不展示，1展示.
    var isUpdate: Boolean? = false,//是否自身更新
    var anchorOtayonii: Float? = null,//主播收益额表示
    var minUserLevel: Int = 1,//领取盲盒礼物最低需要达到的用户等级
    var wechat: String? = "",
    var showUrl: String? = "",
    val dayNum : Int = 0, //日赠送限制数量
    var num : Int = 0, //每日可领取数量， 如果大于0 则为活动盲盒
    var isPackage: Boolean = false,//当前是否为背包类似的礼物界面
    var roomId: Long = 0L,
    var mLuckyWin: LuckyWin? = null,//幸运值 中奖结果对象
    //用户的名片，贵族皮肤
    var userEffectList : ArrayList<UserEffect>? = null
) {

    // A null list is ignored, and entries are appended without any duplicate check.
    fun addWins(wins: List<LuckyWin>?) {
        wins?.let {
            this.luckyWinList.addAll(it)
        }
    }

    // The first non-null win is kept by reference, so later calls raise winCount on that same
    // object; for example, winCount 2 then 3 becomes 5.
    fun addWins(luckyWin: LuckyWin?) {
        luckyWin?.let {
            if (this.mLuckyWin == null) {
                this.mLuckyWin = it
            } else {
                this.mLuckyWin!!.winCount += it.winCount
            }
        }
    }

    // Only endNum grows and count is left alone; for example, endNum 3 plus an incoming count of 2
    // gives 5. The other gift's luckyWinList is not carried over.
    fun mergeGift(gift: Gift) {
        this.endNum += gift.count
        addWins(gift.mLuckyWin)
    }

    // Only giftId and the remaining num are overwritten; every other field keeps its earlier
    // value.
    fun bufferToModel(body: SendBackpackGiftRes) {
        this.giftId = body.giftId
        this.num = body.remain.toInt()
    }

    fun bufferToModel1(body: NotifySendGift) {

        this.giftId = body.giftId
        this.count = body.giftNum
        // endNum starts equal to count so that mergeGift can add later sends onto it.
        this.endNum = body.giftNum
        this.giftType = body.giftType.number

        val fromBody = body.user
        this.fromUserId = fromBody.userId
        this.fromName = fromBody.nickName
        this.fromVipLevel = fromBody.vipLevel
        this.fromChatImg = fromBody.chatImg
        // The sender's identity is stored as the enum's numeric value.
        this.fromRole = fromBody.identify.number

        this.level = fromBody.level
        this.headUrl = fromBody.headUrl

        // The list is replaced rather than appended, so calling this again does not duplicate
        // effects.
        this.userEffectList = arrayListOf()
        fromBody.effectList.forEach {
            this.userEffectList!!.add(UserEffect(et =  it.et.number, img = it.img, gif = it.gif, effectId = it.effectId))
        }

        val toBody = body.toUser
        this.toUserId = toBody.userId
        this.toName = toBody.nickName
        this.toHeadUrl = toBody.headUrl

        this.luckyMulti = body.luckyMulti
        this.luckyWin = body.luckyWin
        this.roomId = body.roomId
    }

    // A blind box always counts as one gift, and giftType falls back to BIG_GIFT when it is
    // absent. A missing sender gives userId 0 and vipLevel and level 1.
    fun bufferToModel(box: BlindBox) {
        this.giftId = box.giftId
        this.count = 1
        this.endNum = count
        this.giftType = box.giftType ?: GiftType.BIG_GIFT.type

        val fromBody = box.user
        this.fromUserId = fromBody?.userId ?: 0L
        this.fromName = fromBody?.nickName
        this.fromVipLevel = fromBody?.vipLevel ?: 1
        this.fromChatImg = fromBody?.chatImg
        this.level = fromBody?.grade ?: 1
        this.headUrl = fromBody?.picture

        val toBody = box.toUser
        // A missing receiver leaves toUserId 0, which the field comment reads as the anchor.
        this.toUserId = toBody?.userId ?: 0L
        this.toName = toBody?.nickName
        this.toHeadUrl = toBody?.picture

        // The lucky values are zeroed, but mLuckyWin is left as it was.
        this.luckyMulti = 0
        this.luckyWin = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Gift) {
            return false
        }
        // Counts, lucky data and display fields are ignored, so a repeated send from the same
        // sender to the same receiver matches the existing entry.
        return fromUserId == other.fromUserId && toUserId == other.toUserId && giftId == other.giftId && isPackage == other.isPackage

    }

    override fun hashCode(): Int {
        // The same four fields are combined with multiplier 31, which keeps hashCode consistent
        // with equals.
        var result = fromUserId.hashCode()
        result = 31 * result + toUserId.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + isPackage.hashCode()
        return result
    }
}
