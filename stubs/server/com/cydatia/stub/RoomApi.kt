// Stand-in backend: the room screens' HTTP endpoints (RoomService): room members, the host-love state, room
// backgrounds and themes, creating a room, the room rank, reports. Members are the room's owner ("ownerId" of the
// room) and the users listed in its "members"; the love state is kept per user in memory. The rank sums the room's
// "gifts" (sender, value, time; recorded by RoomSocketApi) over the day, the week or all time. Reports are kept on
// the reported user ("reports").
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun roomApi(s: StubServer) {
    val loved = HashMap<Long, MutableSet<Long>>()
    fun me(c: Call) = c.userId ?: throw ApiError(401, "请先登录")

    s.route("api/room/roomMember") { c ->
        val roomId = c.long("roomId") ?: 0L
        val room = s.rooms[roomId]
        val owner = room?.get("ownerId")?.takeIf { it.isJsonPrimitive }?.asLong?.let { s.users[it] }
        val ids = room?.getAsJsonArray("members")?.map { it.asLong }.orEmpty()
        val list = JsonArray().apply {
            owner?.let { add(it.deepCopy().apply { remove("token"); addProperty("roomRole", 5) }) }
            ids.mapNotNull { s.users[it] }.forEach { add(it.deepCopy().apply { remove("token"); addProperty("roomRole", 1) }) }
        }
        JsonArray().apply {
            add(JsonObject().apply {
                addProperty("maxNum", 100); addProperty("roleType", 0); addProperty("total", list.size()); add("list", list)
            })
        }
    }
    s.route("api/user/getWatchAnchorState") { c -> if ((c.long("anchorId") ?: 0L) in loved.getOrPut(me(c)) { HashSet() }) 1 else 0 }
    s.route("api/user/setWatchAnchorState") { c -> loved.getOrPut(me(c)) { HashSet() }.add(c.long("anchorId") ?: 0L); null }
    s.route("api/room/background") {
        JsonArray().apply {
            listOf("星空", "花园").forEachIndexed { i, name ->
                add(JsonObject().apply { addProperty("id", i + 1); addProperty("name", name); addProperty("img", "${s.baseUrl}img/bg${i + 1}.png") })
            }
        }
    }
    val themes = listOf("交友", "唱歌", "游戏")
    s.route("api/room/theme") {
        JsonArray().apply { themes.forEachIndexed { i, name -> add(JsonObject().apply { addProperty("id", i + 1); addProperty("name", name) }) } }
    }
    // one room per owner: creating again reopens and updates it
    s.route("api/room/create") { c ->
        val owner = me(c)
        val title = c.str("roomTitle").orEmpty()
        if (title.isBlank()) throw ApiError(400, "请输入房间标题")
        val room = s.rooms.values.firstOrNull { it.get("ownerId")?.asLong == owner } ?: JsonObject().also {
            val id = s.nextId()
            it.addProperty("roomId", id); it.addProperty("ownerId", owner)
            it.addProperty("roomName", s.users[owner]?.get("nickName")?.asString ?: "")
            s.rooms[id] = it
        }
        val bg = c.int("backGroundId") ?: 0
        room.addProperty("roomTitle", title); room.addProperty("roomNotice", c.str("roomNotice").orEmpty())
        room.addProperty("themeId", c.int("themeId") ?: 0); room.addProperty("isClosed", 0)
        room.addProperty("backgroundPic", if (bg > 0) "${s.baseUrl}img/bg$bg.png" else "")
        room
    }
    s.route("api/rank/roomUserRank") { c ->
        val now = System.currentTimeMillis()
        val since = when (c.int("rankType")) { 1 -> now - now % 86_400_000L; 2 -> now - 7 * 86_400_000L; else -> 0L }
        val sums = HashMap<Long, Long>()
        s.rooms[c.long("roomId") ?: 0L]?.getAsJsonArray("gifts")?.map { it.asJsonObject }?.filter { it.get("time").asLong >= since }
            ?.forEach { sums.merge(it.get("userId").asLong, it.get("value").asLong, Long::plus) }
        val ranked = sums.entries.sortedByDescending { it.value }.filter { s.users.containsKey(it.key) }
        val from = (((c.int("pageIndex") ?: 1).coerceAtLeast(1) - 1) * 20).coerceAtMost(ranked.size)
        JsonArray().apply {
            ranked.subList(from, (from + 20).coerceAtMost(ranked.size)).forEachIndexed { i, (id, sum) ->
                add(s.users[id]!!.deepCopy().apply {
                    remove("token"); addProperty("sumTotal", sum)
                    addProperty("dValue", (ranked.getOrNull(from + i - 1)?.value ?: sum) - sum)
                })
            }
        }
    }
    s.route("V1/User/Reoprt") { c ->
        me(c)
        val target = s.users[c.long("toUserId") ?: 0L] ?: throw ApiError(404, "用户不存在")
        val reports = target.get("reports") as? JsonArray ?: JsonArray().also { target.add("reports", it) }
        reports.add(JsonObject().apply { addProperty("from", c.userId); addProperty("type", c.int("reportType") ?: 0); addProperty("content", c.str("content").orEmpty()) })
        null
    }
}
