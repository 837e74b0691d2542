// Stand-in backend: the shared endpoints of module_base's CommonService (user card, follows, room lists and room
// follows, banners, games, gifts, emoticons, version, coin). Answers come from the users/rooms/banners/games this
// server holds.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.WeakHashMap

private class CommonState {
    /** user id -> ids of the users they follow */
    val follows = HashMap<Long, MutableSet<Long>>()
    /** user id -> ids of the rooms they follow */
    val roomFollows = HashMap<Long, MutableSet<Long>>()
    val rooms = LinkedHashMap<Long, JsonObject>()
    /** banners: "type" is the place they show (1 home, 2 discover, 3 me), or "roomId" the room they show in */
    val banners = ArrayList<JsonObject>()
    /** games: "showPos" is the place they show (1 discover, 2 room) */
    val games = ArrayList<JsonObject>()
    /** the newest app release that api/app/version reports */
    val release = named("version" to "1.0.0", "isUpdate" to false, "isForce" to false)
}

private val commonStates = WeakHashMap<StubServer, CommonState>()
private val StubServer.common: CommonState get() = synchronized(commonStates) { commonStates.getOrPut(this) { CommonState() } }

/** The newest release the server offers (version, isUpdate, isForce, updateUrl, content); tests publish a new one here. */
val StubServer.release: JsonObject get() = common.release

/** Ids of the users the user [id] follows, and of the rooms they follow (read by other areas). */
fun StubServer.followsOf(id: Long): Set<Long> = common.follows[id].orEmpty()
fun StubServer.roomFollowsOf(id: Long): Set<Long> = common.roomFollows[id].orEmpty()
fun StubServer.roomFollowers(roomId: Long): Set<Long> = common.roomFollows.filterValues { roomId in it }.keys

/**
 * Rooms by id in the app's Room shape, plus "ownerId" (the owner's user id) and "tabId" (the list tab they belong
 * to). The room areas add to it; a user's "footprints" (array of room ids, newest last) lists the rooms they entered.
 */
val StubServer.rooms: MutableMap<Long, JsonObject> get() = common.rooms
val StubServer.banners: MutableList<JsonObject> get() = common.banners
val StubServer.games: MutableList<JsonObject> get() = common.games

/** [room] as lists hand it out: its password ("pwd") kept back, "isLock" set when it has one. */
fun listed(room: JsonObject): JsonObject = room.deepCopy().apply {
    addProperty("isLock", remove("pwd")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty().isNotEmpty())
}

/** the hot tab lists the rooms of every tab */
private const val HOT_TAB = 101L

private const val PAGE = 20

private fun JsonObject.num(name: String): Long = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L

private fun page(items: List<JsonElement>, index: Int, size: Int = PAGE): JsonObject {
    val from = ((index.coerceAtLeast(1) - 1) * size).coerceAtMost(items.size)
    return JsonObject().apply {
        add("data", JsonArray().apply { items.subList(from, (from + size).coerceAtMost(items.size)).forEach { add(it) } })
        addProperty("hasNext", from + size < items.size)
    }
}

private fun named(vararg names: Pair<String, Any?>) = JsonObject().apply {
    names.forEach { (k, v) -> if (v is Number) addProperty(k, v) else if (v is Boolean) addProperty(k, v) else addProperty(k, v?.toString()) }
}

fun commonApi(s: StubServer) {
    val st = s.common
    fun user(id: Long) = s.users[id] ?: throw ApiError(404, "用户不存在")
    fun follows(id: Long) = st.follows.getOrPut(id) { LinkedHashSet() }
    fun fans(id: Long) = st.follows.filterValues { id in it }.keys
    fun card(id: Long, me: Long?) = user(id).deepCopy().apply {
        if (id != me) remove("token")
        addProperty("followed", me != null && id in follows(me))
        addProperty("fanNum", fans(id).size)
        addProperty("followNum", follows(id).size)
        // friends: the people the user follows who follow back
        addProperty("friendNum", follows(id).count { id in s.followsOf(it) })
        st.rooms.values.firstOrNull { it.num("ownerId") == id }?.let { add("roomInfo", listed(it)) }
    }

    s.route("api/user/mine") { card(it.me(), it.me()) }
    s.route("api/user/info") { card(it.long("toUserId") ?: 0, it.userId) }
    s.route("api/user/coin") { user(it.me()).num("coin") }
    s.route("api/user/authState") { named("status" to if (user(it.me()).get("isAuth")?.asBoolean == true) 2 else 0) }
    s.route("api/user/followState") { named("state" to ((it.long("toUserId") ?: 0) in follows(it.me()))) }
    s.route("api/user/isFollow") { (it.long("toUserId") ?: 0) in follows(it.me()) }
    s.route("api/user/followOrUnFollow") {
        val target = it.long("followUserId") ?: 0
        user(target)
        if (target == it.me()) throw ApiError(400, "不能关注自己")
        if (it.int("type") == 2) follows(it.me()).remove(target) else follows(it.me()).add(target)
        named("state" to (target in follows(it.me())), "success" to true)
    }
    // the people who follow the user, newest first
    s.route("api/user/hostUserList") { c ->
        page(fans(c.long("userId") ?: 0).reversed().map { card(it, c.userId) }, c.int("pageIndex") ?: 1, c.int("pageSize") ?: PAGE)
    }
    s.route("api/user/pictureList") { c ->
        val pics = user(c.long("userId") ?: 0).getAsJsonArray("pictures") ?: JsonArray()
        page(pics.toList(), c.int("pageIndex") ?: 1, c.int("pageSize") ?: PAGE).get("data")
    }
    s.route("api/user/newUserList") { c -> page(s.users.keys.reversed().map { card(it, c.userId) }, c.int("pageIndex") ?: 1) }

    // the open rooms of the tab sent
    s.route("api/room/list") { c ->
        val tab = c.long("tabId") ?: HOT_TAB
        val open = st.rooms.values.filter { it.num("isClosed") != 1L && (tab == HOT_TAB || it.num("tabId") == tab) }
        page(open.sortedByDescending { it.num("hotNum") }.map(::listed), c.int("pageIndex") ?: 1)
    }
    // the open rooms whose owners the caller follows
    s.route("api/room/followAnchorList") { c ->
        val followed = follows(c.me())
        page(st.rooms.values.filter { it.num("ownerId") in followed && it.num("isClosed") != 1L }.map(::listed), c.int("pageIndex") ?: 1)
    }
    s.route("api/room/footprint") { c ->
        (user(c.me()).getAsJsonArray("footprints") ?: JsonArray()).reversed().mapNotNull { st.rooms[it.asLong]?.let(::listed) }
    }
    s.route("api/room/isFollow") { named("state" to ((it.long("roomId") ?: 0) in st.roomFollows.getOrPut(it.me()) { LinkedHashSet() })) }
    s.route("api/room/followOrUnFollow") { c ->
        val roomId = c.long("roomId") ?: 0
        val room = st.rooms[roomId] ?: throw ApiError(404, "房间不存在")
        val mine = st.roomFollows.getOrPut(c.me()) { LinkedHashSet() }
        if (c.int("type") == 2) mine.remove(roomId) else mine.add(roomId)
        room.addProperty("fansNum", st.roomFollows.values.count { roomId in it })
        named("state" to (roomId in mine))
    }
    // opens (0) or closes (1) the caller's own rooms
    s.route("api/room/close") { c ->
        val state = c.int("isClosed") ?: 1
        st.rooms.values.filter { it.num("ownerId") == c.me() }.forEach { it.addProperty("isClosed", state) }
        null
    }

    // seeds: three banners each for home and discover, opening a room (goType 1, url: its id), a page (2), a poster (3),
    // and for me, pages (goType 1 there); four games for discover and for rooms
    for (type in 1..3) for (i in 1..3) st.banners += named("id" to type * 10 + i, "type" to type, "name" to "活动$i",
        "imgUrl" to "${s.baseUrl}img/banner$i.png", "url" to if (i == 1 && type != 3) "1001" else "${s.baseUrl}h5/activity/$i",
        "goType" to if (type == 3) 1 else i, "upTime" to "2026.01.01", "downTime" to "2026.12.31")
    for (pos in 1..2) for (i in 1..4) st.games += named("id" to pos * 10 + i, "showPos" to pos, "name" to "游戏$i",
        "icon" to "${s.baseUrl}img/game$i.png", "gameOpenType" to i, "gameUrl" to "${s.baseUrl}h5/game/$i")
    // the banners of the place sent, or of the room sent
    s.route("api/activity/banner") { c ->
        val type = c.long("type") ?: c.long("bannerType") ?: c.long("showPos")
        val roomId = c.long("roomId")
        st.banners.filter { if (type != null) it.num("type") == type else roomId != null && it.num("roomId") == roomId }
    }
    s.route("api/game/list") { c ->
        val pos = c.long("showPos") ?: c.long("type")
        st.games.filter { it.num("showPos") == pos }
    }
    fun gifts() =
        listOf("玫瑰" to 1, "爱心" to 10, "拥抱" to 52, "跑车" to 1000, "城堡" to 5000).mapIndexed { i, (name, price) ->
            named("giftId" to i + 1, "giftName" to name, "price" to price, "giftType" to if (price >= 1000) 3 else 0,
                "imgUrl" to "${s.baseUrl}img/gift${i + 1}.png", "groupId" to 1, "groupName" to "礼物")
        }
    s.route("api/gift/list") { gifts() }
    // the caller's backpack: its "package" entries ({giftId, num}) with the gift's own fields
    s.route("api/gift/package") { c ->
        val all = gifts()
        (user(c.me()).get("package") as? JsonArray)?.map { it.asJsonObject }?.filter { it.num("num") > 0 }?.mapNotNull { p ->
            all.firstOrNull { it.num("giftId") == p.num("giftId") }?.deepCopy()?.apply { addProperty("num", p.num("num")); addProperty("isPackage", true) }
        }.orEmpty()
    }
    s.route("api/room/emoticon") {
        listOf("开心", "鼓掌", "比心").mapIndexed { i, name ->
            named("id" to i + 1, "name" to name, "pic" to "${s.baseUrl}img/emoji${i + 1}.png", "svga" to "${s.baseUrl}img/emoji${i + 1}.svga")
        }
    }
    s.route("api/app/version") { st.release }
    s.route("api/app/vivo") { null }
}
