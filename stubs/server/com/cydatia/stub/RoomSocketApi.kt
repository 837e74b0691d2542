// Stand-in backend: the room websocket (ws...). A frame from the app is head (version byte, type short, body length
// int) + AES body + CRC32 of both (DiaochanSocket.setMessage); each answer is a plain BusinessRes whose msgId is the
// request's type (a reply) or the notification's id (4002 enter, 4004 leave, ...; the ids RoomActivity parses).
// Rooms, users, coins and tokens are the StubServer's (rooms: CommonApi's, with "ownerId"; a room's "pwd" and its
// "gifts" record are kept there); mics, roles, bans, kicks, the lucky count, blind boxes and PKs live
// here. State is in memory and every step runs under the StubServer's lock.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.protobuf.ByteString
import com.google.protobuf.Message
import com.yc.module_base.model.SocketMessageHead
import com.yc.module_base.pb.*
import com.yc.module_base.utils.AesUtils
import com.yc.module_base.utils.ByteUtils
import com.yc.module_base.utils.ChecksumUtils
import com.yc.module_base.websocket.*
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer

class Frame(val type: Int, val body: ByteArray)

/** A frame as the app builds it (for test clients). */
fun frame(type: Int, body: ByteArray): ByteArray {
    val enc = AesUtils.encrypt(body)
    val head = SocketMessageHead(1, type.toShort(), enc.size).arrayByte
    return ByteUtils.byteMerger3(head, enc, ChecksumUtils.crc32Check(head + enc))
}

/** The type and plain body of a frame; null when its length or checksum is wrong. */
fun unframe(bytes: ByteArray): Frame? {
    val n = SocketMessageHead.SIZE
    if (bytes.size < n + 4) return null
    val head = ByteBuffer.wrap(bytes, 0, n)
    head.get()
    val type = head.short.toInt()
    val len = head.int
    if (len != bytes.size - n - 4) return null
    if (!ChecksumUtils.crc32Check(bytes.copyOfRange(0, n + len)).contentEquals(bytes.copyOfRange(n + len, bytes.size))) return null
    return Frame(type, AesUtils.decrypt(bytes.copyOfRange(n, n + len)))
}

private val chatLevels = java.util.WeakHashMap<StubServer, Int>()

/** The lowest VIP level that may send private messages (0: anyone); a server setting, changed by tests. */
var StubServer.privateChatVipLevel: Int
    get() = synchronized(chatLevels) { chatLevels[this] ?: 0 }
    set(value) = synchronized(chatLevels) { chatLevels[this] = value }

fun roomSocketApi(s: StubServer) {
    val socket = RoomSocket(s)
    s.webSocket = { MockResponse().withWebSocketUpgrade(socket) }
    // what the blind-box H5 page asks the server: open a box of type "bt" in "roomId" for "toUserId"
    s.route("api/blindBox/open") { c -> socket.openBlindBox(c.me(), c.long("roomId") ?: 0L, c.long("toUserId") ?: 0L, c.int("bt") ?: 0) }
}

class RoomSocket(private val s: StubServer) : WebSocketListener() {
    class Conn(val ws: WebSocket) { var uid = 0L; var roomId = 0L }
    class RoomState(val id: Long, val info: JsonObject) {
        val members = LinkedHashSet<Long>()
        val mics = arrayOfNulls<Long>(9)
        val locked = LinkedHashSet<Int>()
        val apply = LinkedHashSet<Long>()
        val roles = HashMap<Long, RoomRole>()
        val banned = HashSet<Long>()
        val kicked = HashSet<Long>()
        val backend = HashSet<Long>()
        var mode = RoomLayoutMode.NineMic
        var backgroundId = 0
        var showUser = 0L
        var lucky = 0
        var boxes = 0
        /** the running PK's uuid and the heat of its red (seats 1-4) and blue (seats 5-8) teams */
        var pk: String? = null
        var red = 0L
        var blue = 0L
    }

    private val conns = LinkedHashMap<WebSocket, Conn>()
    private val states = HashMap<Long, RoomState>()
    private val inbox = HashMap<Long, MutableList<PMessage>>()
    private var seq = 0L
    private var lastTime = 0L
    private val timer = java.util.Timer(true)

    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(s) { conns[webSocket] = Conn(webSocket) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
        synchronized(s) {
            val c = conns[webSocket] ?: return
            val f = unframe(bytes.toByteArray()) ?: return c.send(0, code = CODE_Auth_Head_Fail)
            if (f.type != 1000 && c.uid == 0L) return c.send(f.type, code = CODE_Auth_Login_Fail)
            handle(c, f.type, f.body)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        onClosed(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        synchronized(s) { conns.remove(webSocket)?.let { leave(it) } }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 1006, "")

    private fun handle(c: Conn, type: Int, b: ByteArray) {
        val room = states[c.roomId]
        when (type) {
            1000 -> {
                val req = AuthReq.parseFrom(b)
                if (s.tokens[req.token] != req.uid || !s.users.containsKey(req.uid)) return c.send(type, code = CODE_Auth_Token_Fail)
                conns.values.filter { it.uid == req.uid && it !== c }.forEach { it.send(type, code = CODE_User_Remote); it.ws.close(1000, null) }
                c.uid = req.uid
                c.send(type, AuthRes.getDefaultInstance())
            }
            3000 -> c.send(type, Pong.getDefaultInstance())
            2000 -> {
                val req = PrivateChatReq.parseFrom(b)
                if (!s.users.containsKey(req.target)) return c.send(type, code = CODE_ROOM_USER_NOT_FOUND)
                // the sender's VIP level is below the server's minimum for private chat
                if ((s.users[c.uid]?.get("vipLevel")?.asInt ?: 0) < s.privateChatVipLevel) return c.send(type, code = CODE_PCHAT_NOT_ALLOW)
                lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
                val m = PMessage.newBuilder().setSeqId(++seq).setHead(req.head).setBody(req.body).setFromId(c.uid).setTime(lastTime).build()
                inbox.getOrPut(req.target) { ArrayList() }.add(m)
                c.send(type, PrivateChatRes.newBuilder().setSeqId(m.seqId).setTime(m.time).setMsgId(req.msgId).build())
                conns.values.filter { it.uid == req.target }.forEach { it.send(2001, NotifyPrivateChat.getDefaultInstance()) }
            }
            2002 -> {
                val since = PullPrivateChatReq.parseFrom(b).maxTime
                c.send(type, PullPrivateChatRes.newBuilder().addAllMessages(inbox[c.uid].orEmpty().filter { it.time > since }).build())
            }
            4001 -> EnterRoomReq.parseFrom(b).let { enter(c, type, it.roomId, it.pwd, it.reConnected, false) }
            4007 -> JumpRoomReq.parseFrom(b).let { enter(c, 4001, it.roomId, it.password, false, true) }
            else -> when {
                room != null -> inRoom(c, room, type, b)
                // leaving, going to the background and ending a show need no room (the app sends them when it leaves)
                type == 4003 || type == 4030 || type == 4081 -> c.send(type)
                // lost the room (e.g. after a reconnect): the app enters it again
                else -> c.send(type, code = CODE_ROOM_USER_INVALID)
            }
        }
    }

    private fun enter(c: Conn, type: Int, roomId: Long, pwd: String, reConnected: Boolean, jump: Boolean) {
        val info = s.rooms[roomId] ?: return c.send(type, code = CODE_ROOM_NOT_FOUND)
        if (jump && roomId == c.roomId) return c.send(type, code = CODE_ROOM_JUMP_NOT_SAME)
        val room = states.getOrPut(roomId) { RoomState(roomId, info) }
        if (c.uid in room.kicked) return c.send(type, code = CODE_KICKED)
        val lock = info.str("pwd")
        if (lock.isNotEmpty() && lock != pwd && role(room, c.uid) != RoomRole.Owner) return c.send(type, code = CODE_ROOM_PWD_FAILED)
        if (c.roomId != roomId) leave(c)
        val again = !room.members.add(c.uid)
        c.roomId = roomId
        s.users[c.uid]?.let { u ->
            val prints = (u.get("footprints") as? JsonArray ?: JsonArray()).apply { remove(JsonPrimitive(roomId)); add(roomId) }
            u.add("footprints", prints)
        }
        c.send(type, EnterRoomReply.newBuilder().setUser(user(room, c.uid)).setRoom(roomModel(room))
            .addAllMicList(room.mics.indices.mapNotNull { i -> room.mics[i]?.let { micModel(room, it, i) } })
            .addAllMicLockedList(room.locked).addAllApplyUser(room.apply.map { tiny(room, it) })
            .setCoin(coin(c.uid)).setIsJump(jump).build())
        if (!again && !reConnected) broadcast(room, 4002, NotifyEnterRoom.newBuilder().setUser(user(room, c.uid)).setOnline(room.members.size).build(), c.uid)
    }

    private fun leave(c: Conn) {
        val room = states[c.roomId] ?: return
        c.roomId = 0L
        if (conns.values.any { it.uid == c.uid && it.roomId == room.id }) return
        micDown(room, c.uid, MicDownReason.NormalDown)
        room.apply.remove(c.uid)
        if (room.members.remove(c.uid)) broadcast(room, 4004, NotifyLeaveRoom.newBuilder().setUser(tiny(room, c.uid)).setOnline(room.members.size).build())
    }

    private fun inRoom(c: Conn, room: RoomState, type: Int, b: ByteArray) {
        val me = c.uid
        val admin = role(room, me).number >= RoomRole.Admin.number
        when (type) {
            4003 -> { c.send(type, LeaveRoomReply.getDefaultInstance()); leave(c) }
            4005 -> {
                val after = LoadUserListReq.parseFrom(b).userid
                val ids = room.members.toList().let { l -> if (after == 0L) l else l.drop(l.indexOf(after) + 1) }
                c.send(type, LoadUserListRes.newBuilder().addAllUsers(ids.map { user(room, it) }).setOnline(room.members.size).build())
            }
            4009 -> {
                val target = RoomUserKickReq.parseFrom(b).userId
                // a super admin (userStatus 1) may kick anyone but the owner
                val sup = s.users[me]?.long("userStatus") == 1L && role(room, target) != RoomRole.Owner
                if (!sup && (!admin || role(room, target).number >= role(room, me).number)) return c.send(type, code = valCODE_NO_RIGHTS)
                room.kicked.add(target)
                c.send(type, RoomUserKickRes.newBuilder().setUserId(target).build())
                broadcast(room, 4010, NotifyRoomUserKick.newBuilder().setOpUser(tiny(room, me)).setUser(tiny(room, target)).build())
                conns.values.filter { it.uid == target && it.roomId == room.id }.forEach { it.send(type, code = CODE_KICKED); leave(it) }
            }
            4011, 4012 -> {
                val (toId, giftId, number, giftType) = if (type == 4012) SendGiftReq.parseFrom(b).let { listOf(it.toId, it.giftId, it.number.toLong(), it.giftTypeValue.toLong()) }
                else SendBackpackGift.parseFrom(b).let { listOf(it.toId, it.giftId, it.number.toLong(), 0L) }
                val to = if (toId == 0L) owner(room) ?: room.mics[0] ?: 0L else toId
                if (to == me) return c.send(type, code = CODE_GIFT_SELF_NOT_ALLOW)
                if (!s.users.containsKey(to) || number <= 0) return c.send(type, code = CODE_TRADE_PARAM_FAIL)
                val unit = price(giftId) ?: return c.send(type, code = CODE_TRADE_GIFT_FAIL)
                if (type == 4012) {
                    val cost = unit * number
                    if (coin(me) < cost) return c.send(type, code = CODE_TRADE_BALANCE_FAIL)
                    s.users[me]!!.addProperty("coin", coin(me) - cost)
                } else {
                    // backpack: the user's "package" entries ({giftId, num}) are spent
                    val item = (s.users[me]!!.get("package") as? JsonArray)?.map { it.asJsonObject }?.firstOrNull { it.long("giftId") == giftId }
                    if ((item?.long("num") ?: 0L) < number) return c.send(type, code = CODE_TRADE_GIFT_FAIL)
                    item!!.addProperty("num", item.long("num")!! - number)
                    c.send(type, SendBackpackGiftRes.newBuilder().setGiftId(giftId).setRemain(item.long("num")!!).build())
                }
                // the room's contribution record, read by the room rank (RoomApi) and the home ranks (HomeApi)
                val gifts = room.info.get("gifts") as? JsonArray ?: JsonArray().also { room.info.add("gifts", it) }
                gifts.add(JsonObject().apply {
                    addProperty("userId", me); addProperty("toUserId", to); addProperty("value", unit * number); addProperty("time", System.currentTimeMillis())
                })
                // lucky gift (id 2): every tenth one sent in the room wins five times its price
                var multi = 0
                if (giftId == LUCKY_GIFT) {
                    room.lucky += number.toInt()
                    if (room.lucky >= 10) { room.lucky -= 10; multi = 5 }
                }
                val win = unit * multi
                if (win > 0) s.users[me]!!.addProperty("coin", coin(me) + win)
                if (type == 4012) c.send(type, SendGiftRes.newBuilder().setBalance(coin(me)).build())
                val seat = room.mics.indexOf(to)
                if (room.pk != null && seat >= 1) {
                    val side = if (seat <= 4) PKSideType.RedTeam else PKSideType.BlueTeam
                    val heat = if (side == PKSideType.RedTeam) { room.red += unit * number; room.red } else { room.blue += unit * number; room.blue }
                    broadcast(room, 4068, NotifyRoomPkHeat.newBuilder().setSide(side).setHeat(heat).setUuid(room.pk).build())
                }
                broadcast(room, 4013, NotifySendGift.newBuilder().setGiftId(giftId).setGiftNum(number.toInt()).setGiftTypeValue(giftType.toInt())
                    .setUser(tiny(room, me)).setToUser(tiny(room, to)).setRoomId(room.id).setLuckyMulti(multi).setLuckyWin(win).build())
            }
            4014 -> {
                if (me in room.banned) return c.send(type, code = CODE_ROOM_CHAT_SILENCE)
                val req = SayTextReq.parseFrom(b)
                val at = req.atUserList.filter { s.users.containsKey(it.userId) }.map { tiny(room, it.userId) }
                c.send(type, SayTextRes.newBuilder().setText(req.text).addAllAtUser(at).build())
                broadcast(room, 4015, NotifySayText.newBuilder().setText(req.text).setUser(tiny(room, me)).addAllAtUser(at).build(), me)
            }
            4021 -> {
                val text = ShotPlatBarrageReq.parseFrom(b).text
                if (coin(me) < BARRAGE_PRICE) return c.send(type, code = CODE_TRADE_BALANCE_FAIL)
                s.users[me]!!.addProperty("coin", coin(me) - BARRAGE_PRICE)
                c.send(type, ShotPlatBarrageRes.newBuilder().setText(text).setBalance(coin(me)).build())
                broadcast(room, 4022, NotifyPlatBarrage.newBuilder().setText(text).setUser(tiny(room, me)).setRoomId(room.id).build())
            }
            4023 -> {
                val req = ChatBanReq.parseFrom(b)
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                if (req.ban) room.banned.add(req.target) else room.banned.remove(req.target)
                c.send(type, ChatBanRes.newBuilder().setTarget(req.target).setBan(req.ban).build())
                broadcast(room, 4024, NotifyChatBan.newBuilder().setOpUser(tiny(room, me)).setUser(tiny(room, req.target)).setBan(req.ban).build())
            }
            4030 -> {
                val back = ChangeAppStatusReq.parseFrom(b).isBackend
                if (back) room.backend.add(me) else room.backend.remove(me)
                c.send(type, ChangeAppStatusRes.newBuilder().setIsBackend(back).build())
                broadcast(room, 4031, NotifyChangeAppStatus.newBuilder().setIsBackend(back).setUid(me).build(), me)
            }
            4032 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                room.mode = ChangeRoomLayoutReq.parseFrom(b).mode
                for (i in seats(room) until room.mics.size) room.mics[i]?.let { micDown(room, it, MicDownReason.KickDown) }
                c.send(type, ChangeRoomLayoutRes.newBuilder().setMode(room.mode).build())
                broadcast(room, 4033, NotifyChangeRoomLayout.newBuilder().setUser(tiny(room, me)).setMode(room.mode).build())
            }
            4034 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                room.backgroundId = ChangeRoomBackgroundReq.parseFrom(b).id
                room.info.addProperty("backgroundPic", "${s.baseUrl}img/bg${room.backgroundId}.png")
                c.send(type, ChangeRoomBackgroundRes.newBuilder().setId(room.backgroundId).setImg(room.info.str("backgroundPic")).build())
                broadcast(room, 4035, NotifyChangeRoomBackground.newBuilder().setUser(tiny(room, me)).setId(room.backgroundId).setImg(room.info.str("backgroundPic")).build())
            }
            4036 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                val req = UpdateRoomProfileReq.parseFrom(b)
                for (t in req.pcTypeList) when (t) {
                    ProfileContentType.Theme -> room.info.addProperty("themeId", req.themeId)
                    ProfileContentType.Title -> room.info.addProperty("roomTitle", req.title)
                    else -> room.info.addProperty("roomNotice", req.notice)
                }
                val m = roomModel(room)
                c.send(type, UpdateRoomProfileRes.newBuilder().addAllPcType(req.pcTypeList).setThemeId(m.themeId).setTitle(m.title).setNotice(m.notice).build())
                broadcast(room, 4037, NotifyUpdateRoomProfile.newBuilder().setUser(tiny(room, me)).addAllPcType(req.pcTypeList).setThemeId(m.themeId)
                    .setTitle(m.title).setNotice(m.notice).build())
            }
            4038, 4040 -> {
                val (target, r) = if (type == 4038) SetRoomMemberReq.parseFrom(b).let { it.userId to it.role } else RemoveRoomMemberReq.parseFrom(b).let { it.userId to it.role }
                if (role(room, me).number <= r.number || role(room, target).number >= role(room, me).number) return c.send(type, code = valCODE_NO_RIGHTS)
                if (type == 4038) room.roles[target] = r else room.roles.remove(target)
                if (type == 4038) c.send(type, SetRoomMemberRes.getDefaultInstance()) else c.send(type, RemoveRoomMemberRes.getDefaultInstance())
                if (type == 4038) broadcast(room, 4039, NotifySetRoomMember.newBuilder().setUser(tiny(room, target)).setRole(r).build())
                else broadcast(room, 4041, NotifyRemoveRoomMember.newBuilder().setUser(tiny(room, target)).setRole(r).build())
            }
            4042 -> {
                val silence = SetMicSilenceReq.parseFrom(b).silence
                c.send(type, SetMicSilenceRes.newBuilder().setSilence(silence).build())
                broadcast(room, 4043, NotifySetMicSilence.newBuilder().setUser(tiny(room, me)).setSilence(silence).build())
            }
            4044 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                // the room's "pwd", checked on enter; empty clears it
                val pwd = ChangeRoomPwdReq.parseFrom(b).pwd
                room.info.addProperty("pwd", pwd)
                c.send(type, ChangeRoomPwdRes.getDefaultInstance())
                broadcast(room, 4045, NotifyChangeRoomPwd.newBuilder().setIsLocked(pwd.isNotEmpty()).setUser(tiny(room, me)).build())
            }
            4064 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                val seconds = StartRoomPkReq.parseFrom(b).seconds
                val uuid = java.util.UUID.randomUUID().toString()
                room.pk = uuid; room.red = 0L; room.blue = 0L
                c.send(type, StartRoomPkRes.getDefaultInstance())
                broadcast(room, 4065, NotifyStartRoomPk.newBuilder().setLeftTime(seconds).setUuid(uuid).build())
                timer.schedule(object : java.util.TimerTask() { override fun run() = synchronized(s) { endPk(room, uuid) } }, seconds * 1000L)
            }
            4066 -> {
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                val uuid = EndRoomPkReq.parseFrom(b).uuid
                if (room.pk != uuid) return c.send(type, code = CODE_TRADE_PARAM_FAIL)
                c.send(type, EndRoomPkRes.newBuilder().setUuid(uuid).build())
                endPk(room, uuid)
            }
            4069 -> {
                val at = room.mics.indexOf(me)
                if (at < 0) return c.send(type, code = valCODE_MIC_ALREADYOFF)
                c.send(type, SendMicStickerRes.getDefaultInstance())
                broadcast(room, 4070, NotifySendMicSticker.newBuilder().setUser(tiny(room, me)).setSId(SendMicStickerReq.parseFrom(b).sId).setMicOrder(at).build())
            }
            4046 -> {
                if (me in room.mics) return c.send(type, code = CODE_MIC_HASED)
                room.apply.add(me)
                c.send(type, ApplyMicUpRes.getDefaultInstance())
                broadcast(room, 4047, NotifyApplyMicUp.newBuilder().setUser(tiny(room, me)).build())
            }
            4048 -> {
                val req = OptMicUpApplyReq.parseFrom(b)
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                if (!room.apply.remove(req.target)) return c.send(type, code = CODE_MIC_APPLY_INVILID)
                c.send(type, OptMicUpApplyRes.newBuilder().setTarget(req.target).setAccept(req.accept).build())
                broadcast(room, 4049, NotifyOptMicUpApply.newBuilder().setUser(tiny(room, me)).setTarget(tiny(room, req.target)).setAccept(req.accept).build())
                if (req.accept) micUp(room, req.target, -1)?.let { broadcast(room, 4051, NoticeUserMicUp.newBuilder().setMicUser(micModel(room, req.target, it)).build()) }
            }
            4050 -> {
                val order = MicUpReq.parseFrom(b).micOrder
                if (me in room.mics) return c.send(type, code = CODE_MIC_HASED)
                if (order in room.locked) return c.send(type, code = CODE_MIC_LOCKED)
                val at = micUp(room, me, order) ?: return c.send(type, code = CODE_MIC_HOLDED)
                room.apply.remove(me)
                c.send(type, MicUpRes.newBuilder().setMicOrder(at).build())
                broadcast(room, 4051, NoticeUserMicUp.newBuilder().setMicUser(micModel(room, me, at)).build(), me)
            }
            4052 -> {
                val invitee = InviteMicReq.parseFrom(b).invitee
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                c.send(type, InviteMicRes.newBuilder().setInvitee(invitee).build())
                conns.values.filter { it.uid == invitee && it.roomId == room.id }.forEach { it.send(4053, NoticeInviteMicUp.newBuilder().setUser(tiny(room, me)).build()) }
            }
            4054 -> { if (me !in room.mics) return c.send(type, code = valCODE_MIC_ALREADYOFF); c.send(type, MicDownRes.getDefaultInstance()); micDown(room, me, MicDownReason.NormalDown) }
            4056 -> {
                val target = KickMicReq.parseFrom(b).userid
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                if (target !in room.mics) return c.send(type, code = valCODE_MIC_ALREADYOFF)
                c.send(type, KickMicRes.newBuilder().setUserid(target).setMicOrder(room.mics.indexOf(target)).build())
                micDown(room, target, MicDownReason.KickDown)
            }
            4060, 4062 -> {
                val order = if (type == 4060) MicLockReq.parseFrom(b).micOrder else MicUnLockReq.parseFrom(b).micOrder
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                if (order !in 0 until seats(room)) return c.send(type, code = CODE_MIC_INVALID_ORDER)
                if (type == 4060) {
                    room.mics[order]?.let { micDown(room, it, MicDownReason.KickDown) }
                    room.locked.add(order)
                    c.send(type, MicLockRes.newBuilder().setMicOrder(order).build())
                    broadcast(room, 4061, NoticeMicLocked.newBuilder().setMicOrder(order).setUser(tiny(room, me)).build())
                } else {
                    room.locked.remove(order)
                    c.send(type, MicUnLockRes.newBuilder().setMicOrder(order).build())
                    broadcast(room, 4063, NoticeMicUnLocked.newBuilder().setMicOrder(order).setUser(tiny(room, me)).build())
                }
            }
            4075 -> {
                val target = InviteVideoShowReq.parseFrom(b).target
                if (!admin) return c.send(type, code = valCODE_NO_RIGHTS)
                c.send(type, InviteVideoShowRes.getDefaultInstance())
                conns.values.filter { it.uid == target && it.roomId == room.id }.forEach { it.send(4076, NotifyInviteVideoShow.newBuilder().setUser(tiny(room, me)).build()) }
            }
            4077 -> {
                if (me !in room.mics) return c.send(type, code = CODE_SHOW_VIDEO_ERROR)
                room.showUser = me
                c.send(type, StartVideoShowRes.getDefaultInstance())
                broadcast(room, 4078, NotifyStartVideoShow.newBuilder().setUser(tiny(room, me)).build())
            }
            4081 -> {
                if (room.showUser == me) room.showUser = 0L
                c.send(type, EndVideoShowRes.getDefaultInstance())
                broadcast(room, 4082, NotifyEndVideoShow.newBuilder().setUser(tiny(room, me)).build())
            }
            else -> c.send(type, code = CODE_Msg_Not_Support)
        }
    }

    /**
     * A blind box of type [bt] (price 10, 100, 1000 coins) from [me] to [to]: its gift is the next of the gift list in
     * turn; the room sees it opened (4073) and its barrage (4074). Answers the gift id and the new balance.
     */
    fun openBlindBox(me: Long, roomId: Long, to: Long, bt: Int): JsonObject = synchronized(s) {
        val room = states[roomId]?.takeIf { me in it.members } ?: throw ApiError(404, "不在房间里")
        if (!s.users.containsKey(to) || to == me) throw ApiError(400, "收礼人不存在")
        val cost = longArrayOf(10, 100, 1000).getOrNull(bt) ?: throw ApiError(400, "盲盒类型错误")
        if (coin(me) < cost) throw ApiError(502, "余额不足")
        s.users[me]!!.addProperty("coin", coin(me) - cost)
        val giftId = (room.boxes++ % 5 + 1)
        val type = if ((price(giftId.toLong()) ?: 0L) >= 1000) GIFT_TYPE.GiftLuxuryEffect else GIFT_TYPE.GiftSmall
        broadcast(room, 4073, NotifySendBlindBox.newBuilder().setBtValue(bt).setGiftId(giftId).setGiftType(type)
            .setUser(tiny(room, me)).setToUser(tiny(room, to)).build())
        broadcast(room, 4074, NotifySendBlindBoxBarrage.newBuilder().setBtValue(bt).setGiftId(giftId).setGiftType(type)
            .setUser(tiny(room, me)).setToUser(tiny(room, to)).setRoomId(room.id).build())
        JsonObject().apply { addProperty("giftId", giftId); addProperty("balance", coin(me)) }
    }

    /** ends the PK [uuid] if it still runs; result 0: red won, 1: blue won, 2: a draw */
    private fun endPk(room: RoomState, uuid: String) {
        if (room.pk != uuid) return
        room.pk = null
        val result = if (room.red > room.blue) 0 else if (room.blue > room.red) 1 else 2
        broadcast(room, 4067, NotifyEndRoomPk.newBuilder().setResult(result).setUuid(uuid).build())
    }

    /** puts uid on mic order (or the first free one for -1); its order, or null when taken */
    private fun micUp(room: RoomState, uid: Long, order: Int): Int? {
        val at = if (order >= 0) order else (1 until seats(room)).firstOrNull { room.mics[it] == null && it !in room.locked } ?: return null
        if (at >= seats(room) || room.mics[at] != null || at in room.locked) return null
        if (at == 0 && role(room, uid) != RoomRole.Owner && owner(room) != null) return null
        room.mics[at] = uid
        return at
    }

    private fun micDown(room: RoomState, uid: Long, reason: MicDownReason) {
        val at = room.mics.indexOf(uid).takeIf { it >= 0 } ?: return
        room.mics[at] = null
        if (room.showUser == uid) room.showUser = 0L
        broadcast(room, 4055, NoticeUserMicDown.newBuilder().setReason(reason).setMicOrder(at).setUser(tiny(room, uid)).build())
    }

    private fun broadcast(room: RoomState, msgId: Int, body: Message, except: Long = 0L) =
        conns.values.filter { it.roomId == room.id && it.uid != except }.forEach { it.send(msgId, body) }

    private fun Conn.send(msgId: Int, body: Message? = null, code: Int = CODE_SUCC) {
        val res = BusinessRes.newBuilder().setCode(code).setMsgId(msgId).setRoomId(roomId).setTime(System.currentTimeMillis())
        body?.let { res.body = it.toByteString() }
        ws.send(res.build().toByteArray().toByteString())
    }

    private fun seats(room: RoomState) = when (room.mode) { RoomLayoutMode.SevenMic -> 7; RoomLayoutMode.FiveMic -> 5; RoomLayoutMode.OneMic -> 1; else -> 9 }
    private fun owner(room: RoomState): Long? = room.info.long("ownerId")
    private fun role(room: RoomState, uid: Long) = if (owner(room) == uid) RoomRole.Owner else room.roles[uid] ?: if (uid in room.members) RoomRole.Member else RoomRole.Visitor
    private fun coin(uid: Long) = s.users[uid]?.long("coin") ?: 0L
    private val BARRAGE_PRICE = 10L
    private val LUCKY_GIFT = 2L
    /** the prices of api/gift/list (CommonApi); null for a gift it lacks */
    private fun price(giftId: Long): Long? = longArrayOf(1, 10, 52, 1000, 5000).let { if (giftId in 1..it.size) it[giftId.toInt() - 1] else null }
    private fun JsonObject.long(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asLong
    private fun JsonObject.str(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun roomModel(room: RoomState): RoomModel {
        val info = room.info
        return RoomModel.newBuilder().setRoomId(room.id).setRoomIdx(info.long("roomIdx") ?: room.id).setName(info.str("roomName"))
            .setTitle(info.str("roomTitle")).setNotice(info.str("roomNotice")).setImage(info.str("backgroundPic")).setHeadPic(info.str("roomPic"))
            .setMode(room.mode).setSeat(seats(room)).setChannel("room_${room.id}").setBackgroundImgId(room.backgroundId)
            .setThemeId((info.long("themeId") ?: 0).toInt()).build()
    }

    private fun user(room: RoomState, uid: Long): UserModel {
        val u = s.users[uid] ?: JsonObject()
        return UserModel.newBuilder().setUserId(uid).setPrettyId(u.long("prettyId") ?: 0).setNickName(u.str("nickName")).setHeadUrl(u.str("picture"))
            .setGenderValue((u.long("gender") ?: 0).toInt()).setRole(role(room, uid)).setIdentifyValue((u.long("userStatus") ?: 0).toInt()).setLevel((u.long("grade") ?: 0).toInt())
            .setVipLevel((u.long("vipLevel") ?: 0).toInt()).setSilence(uid in room.banned).setAge((u.long("age") ?: 0).toInt()).build()
    }

    private fun tiny(room: RoomState, uid: Long): UserTinyModel = user(room, uid).let {
        UserTinyModel.newBuilder().setUserId(uid).setPrettyId(it.prettyId).setNickName(it.nickName).setHeadUrl(it.headUrl)
            .setLevel(it.level).setVipLevel(it.vipLevel).setRole(it.role).build()
    }

    private fun micModel(room: RoomState, uid: Long, order: Int) = UserMicModel.newBuilder().setBase(tiny(room, uid)).setMicOrder(order)
        .setBackend(uid in room.backend).setIsShowMic(room.showUser == uid).build()

}
