/*
 * Barrage is a mutable model for one on-screen broadcast message, and its conversion methods fill
 * it in place from a local Gift, a BlindBox or one of five protobuf notification types. Each
 * method overwrites only the fields its source carries and leaves every other field at its default
 * or at whatever an earlier call set. The usual pattern is to construct an empty instance and then
 * call exactly one conversion. Sender and recipient are always built as fresh User objects rather
 * than kept from the source, and none of the conversions touch balance, type, anchorHeader or
 * boxType.
 */
package com.yc.module_live.model

import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.Gift
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffect
import com.yc.module_base.pb.NotifyLuckyWinBarrage
import com.yc.module_base.pb.NotifyLuxuryGiftBarrage
import com.yc.module_base.pb.NotifyPlatBarrage
import com.yc.module_base.pb.NotifySohaTreasureBarrage
import com.yc.module_base.pb.NotifySohaWinBarrage

import java.util.ArrayList

/**
 * 弹幕
 */
data class Barrage(var text: String? = null,
                   var giftId: Long = 0,
                   var giftNum: Int = 0,
                   var fromUser: User? = null,
                   var toUser: User? = null,
                   var luckyMulti: Int = 0,
                   var luckyWin: Long = 0,
                   var balance: Long = 0,
                   var type:Int = 0,
                   var anchorHeader:String? = null,
                   var roomId: Long? = 0,
                   var boxType:Int? = 0) {
    /**
     * Maps a local Gift into this message. giftNum is fixed at 1 and roomId is left untouched. The
     * sender gets identity, level, VIP and chat fields, while the recipient gets only a name and
     * an id.
     */
    fun giftToBarrage(gift: Gift){
        this.giftId=gift.giftId
        this.giftNum=1

        val tinyModel = User()
        tinyModel.nickName = gift.fromName
        tinyModel.userId = gift.fromUserId
        tinyModel.picture = gift.headUrl
        tinyModel.grade = gift.level
        tinyModel.vipLevel = gift.fromVipLevel
        tinyModel.chatImg = gift.fromChatImg
        // The list is assigned before the loop, so the `!!` below cannot fail. A null
        // gift.userEffectList yields an empty list, not null.
        tinyModel.userEffectList= ArrayList()
        gift.userEffectList?.forEach {
            // Each effect is copied into a new UserEffect, so the result does not share the Gift's
            // effect objects.
            tinyModel.userEffectList!!.add(UserEffect(it.type,it.img,it.gif,it.effectId))
        }
        this.fromUser = tinyModel

        val toModel = User()
        toModel.nickName = gift.toName
        toModel.userId = gift.toUserId
        this.toUser = toModel
    }

    /**
     * Soha中奖弹幕 buffer转Barrage
     */
    fun bufferToModel(body: NotifySohaWinBarrage){
        // A Soha win fills gift, multiplier, winnings and room fields but leaves text as it was.
        this.giftId = body.giftId
        this.giftNum = body.giftNum
        this.luckyMulti = body.luckyMulti
        this.luckyWin = body.luckyWin
        this.roomId = body.roomId

        val tinyModel = User()
        tinyModel.nickName = body.user.nickName
        tinyModel.userId = body.user.userId
        tinyModel.picture = body.user.headUrl
        tinyModel.grade = body.user.level
        tinyModel.chatImg = body.user.chatImg
        // userStatus stores the numeric value of the sender's identify enum, not the enum itself.
        tinyModel.userStatus = body.user.identify.number
        this.fromUser = tinyModel

        // The recipient gets a name, id and picture only. Its grade and other fields keep the User
        // defaults.
        val toModel = User()
        toModel.nickName = body.toUser.nickName
        toModel.userId = body.toUser.userId
        toModel.picture = body.toUser.headUrl
        this.toUser = toModel
    }

    /**
     * 幸运中奖弹幕 buffer转Barrage
     */
    fun bufferToModel(body: NotifyLuckyWinBarrage){
        // This mapping is field-for-field the same as the Soha win overload, so a change to one
        // usually belongs in both.
        this.giftId = body.giftId
        this.giftNum = body.giftNum
        this.luckyMulti = body.luckyMulti
        this.luckyWin = body.luckyWin
        this.roomId = body.roomId

        val tinyModel = User()
        tinyModel.nickName = body.user.nickName
        tinyModel.userId = body.user.userId
        tinyModel.picture = body.user.headUrl
        tinyModel.grade = body.user.level
        tinyModel.chatImg = body.user.chatImg
        tinyModel.userStatus = body.user.identify.number
        this.fromUser = tinyModel

        val toModel = User()
        toModel.nickName = body.toUser.nickName
        toModel.userId = body.toUser.userId
        toModel.picture = body.toUser.headUrl
        this.toUser = toModel
    }

    /**
     * Soha宝箱弹幕 buffer转Barrage
     */
    fun bufferToModel(body: NotifySohaTreasureBarrage){
        // A treasure notice sets no gift, count or recipient. On a reused instance, giftId,
        // giftNum and toUser keep values from an earlier conversion.
        this.luckyWin = body.luckyWin
        this.roomId = body.roomId

        val tinyModel = User()
        tinyModel.nickName = body.user.nickName
        tinyModel.userId = body.user.userId
        tinyModel.picture = body.user.headUrl
        tinyModel.grade = body.user.level
        tinyModel.chatImg = body.user.chatImg
        this.fromUser = tinyModel
    }

    /**
     * 平台弹幕 buffer转Barrage
     */
    fun bufferToModel(body: NotifyPlatBarrage){
        // This is the only conversion that sets text. The sender gets no chatImg and toUser is not
        // assigned.
        this.text = body.text

        val tinyModel = User()
        tinyModel.nickName = body.user.nickName
        tinyModel.userId = body.user.userId
        tinyModel.picture = body.user.headUrl
        tinyModel.grade = body.user.level
        this.fromUser = tinyModel
        this.roomId = body.roomId
    }

    /**
     * 送奢侈礼物通知 buffer转Barrage
     */
    fun bufferToModel(body: NotifyLuxuryGiftBarrage){
        // Luxury gifts carry no lucky multiplier or winnings, so luckyMulti and luckyWin are not
        // written here.
        this.giftId = body.giftId
        this.giftNum = body.giftNum
        this.roomId = body.roomId

        val tinyModel = User()
        tinyModel.nickName = body.user.nickName
        tinyModel.userId = body.user.userId
        tinyModel.picture = body.user.headUrl
        tinyModel.grade = body.user.level
        tinyModel.vipLevel = body.user.vipLevel
        // prettyId is copied only by this overload.
        tinyModel.prettyId = body.user.prettyId
        tinyModel.chatImg = body.user.chatImg
        tinyModel.userEffectList= ArrayList()
        body.user.effectList.forEach {
            // The effect type is read through et.number, the numeric value of the effect type
            // enum.
            tinyModel.userEffectList!!.add(UserEffect(it.et.number,it.img,it.gif,it.effectId))
        }
        this.fromUser = tinyModel

        val toModel = User()
        toModel.nickName = body.toUser.nickName
        toModel.userId = body.toUser.userId
        this.toUser = toModel

    }

    /**
     * blindBox.user is nullable. When it is null, every copied sender field becomes null, yet
     * fromUser is still a non-null empty User.
     */
    fun blindBoxToBarrage(blindBox: BlindBox){
        this.giftId = blindBox.giftId
        this.giftNum = 1

        val tinyModel = User()
        tinyModel.nickName = blindBox.user?.nickName
        tinyModel.userId = blindBox.user?.userId
        tinyModel.picture = blindBox.user?.picture
        tinyModel.grade = blindBox.user?.grade
        tinyModel.vipLevel = blindBox.user?.vipLevel
        tinyModel.chatImg = blindBox.user?.chatImg
        this.fromUser = tinyModel

        // The same holds here: toUser is always assigned, even when blindBox.toUser is null.
        val toModel = User()
        toModel.nickName = blindBox.toUser?.nickName
        toModel.userId = blindBox.toUser?.userId
        this.toUser = toModel

    }
}
