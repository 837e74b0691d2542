// Stand-in backend: the home page (tabs, recommended rooms, search, ranks) and teenager mode, from memory. The
// room lists, banners and games of the home and discover pages are CommonApi's; this area seeds the rooms they list.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private const val HOME_PAGE_SIZE = 10

/** One page of [all] as a ListResponse: {"data": [...], "hasNext": bool}. */
private fun homePage(all: List<Any?>, page: Int): Map<String, Any?> {
    val from = ((page.coerceAtLeast(1) - 1) * HOME_PAGE_SIZE).coerceAtMost(all.size)
    val to = (from + HOME_PAGE_SIZE).coerceAtMost(all.size)
    return mapOf("data" to all.subList(from, to), "hasNext" to (to < all.size))
}

/** The start (ms) of a rank's period: the last day (dataType 1), 7 days (2), 30 days (3); else all time (0). */
private fun since(dataType: Int?): Long =
    when (dataType) { 1 -> 1L; 2 -> 7L; 3 -> 30L; else -> null }?.let { System.currentTimeMillis() - it * 86_400_000L } ?: 0L

/**
 * Every room's gift record ({userId: the sender, toUserId, value, time}; RoomSocketApi's) since [from], its value added
 * up by the id that [key] takes from the room id and the record (records without one are passed over).
 */
private fun StubServer.giftSums(from: Long, key: (Long, JsonObject) -> Long?): HashMap<Long, Long> = HashMap<Long, Long>().also { sums ->
    rooms.forEach { (id, room) ->
        (room.get("gifts") as? JsonArray)?.map { it.asJsonObject }?.filter { it.get("time").asLong >= from }
            ?.forEach { g -> key(id, g)?.let { sums.merge(it, g.get("value").asLong, Long::plus) } }
    }
}

fun homeApi(s: StubServer) {
    // 25 open party rooms of seeded owners, hottest first, spread over the list tabs (home 102/103, square 203,
    // official 204, discover 205, novice 206)
    if (s.rooms.isEmpty()) for (i in 1..25) s.rooms[1000L + i] = s.gson.toJsonTree(mapOf(
        "roomId" to 1000L + i, "ownerId" to 300000L + i, "roomTitle" to "派对$i", "roomName" to "派对$i", "themeName" to "主题${i % 4}",
        "hotNum" to (30000L - i * 1000), "roomPic" to "", "isAuth" to (i % 3 == 0), "roomModel" to (1 + i % 3), "isClosed" to 0,
        "unionName" to if (i % 2 == 0) "家族$i" else null, "tabId" to listOf(102, 103, 203, 204, 205, 206)[i % 6]
    )).asJsonObject
    fun homeRooms(): List<JsonObject> = s.rooms.values.filter { it.get("isClosed")?.asInt != 1 }.sortedByDescending { it.get("hotNum")?.asLong ?: 0L }.map(::listed)
    // showType 1: shown as a tab; 0: hidden
    val tabs = listOf(
        mapOf("tabId" to 101, "name" to "热门", "showType" to 1),
        mapOf("tabId" to 102, "name" to "交友", "showType" to 1),
        mapOf("tabId" to 103, "name" to "娱乐", "showType" to 1),
        mapOf("tabId" to 104, "name" to "下线", "showType" to 0),
    )
    val videos = (1..6).map { i -> mapOf("id" to i, "name" to "科普视频$i", "imgUrl" to "", "videoUrl" to "https://example.org/v$i.mp4") }
    val passwords = HashMap<Long, String>()

    s.route("api/home/tab") { tabs }
    s.route("api/home/recommendRoom") { homeRooms().let { mapOf("recommendList" to it.take(2), "hotList" to it.drop(2).take(5)) } }
    s.route("api/home/searchUser") { c ->
        val key = c.str("keyword").orEmpty()
        val all = s.users.values.map { s.gson.fromJson(it, Map::class.java) }
        homePage(all.filter { key.isNotEmpty() && ("${it["nickName"]}".contains(key) || "${it["userId"]}".removeSuffix(".0") == key) }, c.int("page") ?: 1)
    }
    s.route("api/home/searchRoom") { c ->
        val key = c.str("keyword").orEmpty()
        homePage(homeRooms().filter { key.isNotEmpty() && (it.get("roomTitle")?.asString.orEmpty().contains(key) || it.get("roomId")?.asString == key) }, c.int("page") ?: 1)
    }
    // ranks over the period sent, most first: users with what they got (charm) or spent (room gifts and dress-up
    // purchases), rooms with the gifts sent in them as their hot number
    fun ranked(sums: Map<Long, Long>) = sums.entries.sortedByDescending { it.value }.mapNotNull { (id, sum) ->
        s.users[id]?.deepCopy()?.apply { remove("token"); addProperty("sumTotal", sum) }
    }
    s.route("api/rank/roomRank") { c ->
        s.giftSums(since(c.int("dataType"))) { id, _ -> id }.entries.sortedByDescending { it.value }
            .mapNotNull { (id, sum) -> s.rooms[id]?.let(::listed)?.apply { addProperty("hotNum", sum) } }
    }
    s.route("api/rank/charmRank") { c -> ranked(s.giftSums(since(c.int("dataType"))) { _, g -> g.get("toUserId")?.asLong }) }
    s.route("api/rank/richRank") { c ->
        val from = since(c.int("dataType"))
        val sums = s.giftSums(from) { _, g -> g.get("userId").asLong }
        s.spends.filter { it.time >= from }.forEach { sums.merge(it.userId, it.coin, Long::plus) }
        ranked(sums)
    }

    s.route("api/teenagers/videoList") { videos }
    // the password of teenager mode, one per caller
    s.route("api/teenagers/setPwd") { c ->
        passwords[c.userId ?: 0L] = c.str("password") ?: throw ApiError(400, "请输入密码")
        true
    }
    s.route("api/teenagers/checkPwd") { c ->
        if (passwords[c.userId ?: 0L] != c.str("password")) throw ApiError(400, "密码错误")
        true
    }
}
