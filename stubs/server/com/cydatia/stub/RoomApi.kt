// Stand-in backend: the room screens' HTTP endpoints (RoomService): room members, the host-love state, room
// backgrounds. Members are the room's owner ("ownerId" of the room) and the users listed in its "members";
// the love state is kept per user in memory.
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
                add(JsonObject().apply { addProperty("id", i + 1); addProperty("name", name); addProperty("img", "") })
            }
        }
    }
}
