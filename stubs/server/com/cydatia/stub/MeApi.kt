// Stand-in backend: the me area (module_me UserService and MeService): dress-up shop and knapsack paid with coins,
// user rank (day, week, all time), removing room members, photo wall, stealth switch, certification, account freeze.
// State lives in this server's users.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.WeakHashMap

/** dressType -> (list endpoint suffix, name field, image field) */
private val DRESS = mapOf(
    1 to Triple("car", "carName", "carImg"),
    2 to Triple("headFrame", "headName", "headGif"),
    3 to Triple("chatBox", "chatBoxName", "chatBoxImg"),
    4 to Triple("specially", "speciallyName", "speciallyImg"),
    5 to Triple("nameplate", "name", "icon"),
)

/** a purchase: who, when (ms), how many coins; the day and week ranks (and the home spending rank) add these up */
class Spend(val userId: Long, val time: Long, val coin: Long)

private val spendLogs = WeakHashMap<StubServer, MutableList<Spend>>()
val StubServer.spends: MutableList<Spend> get() = synchronized(spendLogs) { spendLogs.getOrPut(this) { ArrayList() } }

private fun JsonObject.long(name: String): Long = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L

private fun pageOf(items: List<JsonObject>, index: Int): JsonObject {
    val from = ((index.coerceAtLeast(1) - 1) * 20).coerceAtMost(items.size)
    return JsonObject().apply {
        add("data", JsonArray().apply { items.subList(from, (from + 20).coerceAtMost(items.size)).forEach { add(it) } })
        addProperty("hasNext", from + 20 < items.size)
    }
}

fun meApi(s: StubServer) {
    fun user(id: Long) = s.users[id] ?: throw ApiError(404, "用户不存在")
    // the shop: three items of each kind but nameplates (given, not sold)
    // built on first use: the server's address is known only once it runs
    val shop by lazy { DRESS.filterKeys { it != 5 }.mapValues { (type, f) ->
        listOf(Triple("青铜", 7, 100L), Triple("白银", 30, 500L), Triple("黄金", 0, 2000L)).mapIndexed { i, (grade, days, coin) ->
            JsonObject().apply {
                addProperty("id", type * 100L + i + 1)
                addProperty(f.second, grade + when (type) { 1 -> "座驾"; 2 -> "头像框"; 3 -> "聊天框"; else -> "进场特效" })
                addProperty(f.third, "${s.baseUrl}img/dress/$type/${i + 1}.png")
                addProperty("validityTime", days)
                addProperty("coin", coin)
            }
        }
    } }
    fun owned(me: Long, type: Int): JsonArray {
        val u = user(me)
        val key = "dress$type"
        return u.getAsJsonArray(key) ?: JsonArray().also { u.add(key, it) }
    }

    for ((type, f) in DRESS) {
        val name = f.first.replaceFirstChar { it.uppercase() }
        if (type != 5) s.route("api/market/dressUp/${f.first}List") { shop.getValue(type) }
        s.route("api/market/dressUp/user${name}List") { owned(it.me(), type) }
    }
    s.route("api/market/dressUp/purchaseDress") { c ->
        val type = c.int("dressType") ?: 0
        val item = shop[type]?.firstOrNull { it.long("id") == c.long("id") } ?: throw ApiError(400, "装扮不存在")
        val u = user(c.me())
        val price = item.long("coin")
        if (u.long("coin") < price) throw ApiError(400, "金币不足，请先充值")
        u.addProperty("coin", u.long("coin") - price)
        u.addProperty("sumTotal", u.long("sumTotal") + price)
        s.spends += Spend(c.me(), System.currentTimeMillis(), price)
        val mine = owned(c.me(), type)
        if (mine.none { it.asJsonObject.long("id") == item.long("id") })
            mine.add(item.deepCopy().apply { remove("coin"); addProperty("isUse", 0) })
        null
    }
    // state 1 wears the item (taking off the others of its kind), 0 takes it off
    s.route("api/market/dressUp/isUse") { c ->
        val type = c.int("dressType") ?: 0
        val mine = owned(c.me(), type).map { it.asJsonObject }
        val item = mine.firstOrNull { it.long("id") == (c.long("shopId") ?: c.long("id")) } ?: throw ApiError(400, "未拥有该装扮")
        val use = (c.int("useState") ?: c.int("state")) == 1
        mine.forEach { it.addProperty("isUse", 0) }
        item.addProperty("isUse", if (use) 1 else 0)
        if (type == 2) user(c.me()).addProperty("headFrame", if (use) item.get("headGif").asString else "")
        null
    }

    // users by what they spent, most first, a page of 20: rankType 1 today, 2 this week (purchases made then),
    // else all time (sumTotal)
    s.route("api/rank/userRank") { c ->
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val since = when (c.int("rankType")) {
            1 -> today
            2 -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            else -> null
        }?.atStartOfDay(zone)?.toInstant()?.toEpochMilli()
        val ranked = (if (since == null) s.users.values.map { it to it.long("sumTotal") }
        else s.spends.filter { it.time >= since }.groupBy { it.userId }
            .mapNotNull { (id, l) -> s.users[id]?.let { it to l.sumOf { p -> p.coin } } }).sortedByDescending { it.second }
        val index = (c.int("pageIndex") ?: 1).coerceAtLeast(1)
        val from = ((index - 1) * 20).coerceAtMost(ranked.size)
        JsonObject().apply {
            add("data", JsonArray().apply {
                ranked.subList(from, (from + 20).coerceAtMost(ranked.size)).forEachIndexed { i, (u, sum) ->
                    add(u.deepCopy().apply {
                        remove("token")
                        addProperty("sumTotal", sum)
                        val above = ranked.getOrNull(from + i - 1)
                        addProperty("dValue", if (above == null) 0 else above.second - sum)
                    })
                }
            })
            addProperty("hasNext", from + 20 < ranked.size)
        }
    }

    // friends (1: both follow), follows (2) or fans (3) of the caller, a page of 20
    s.route("api/user/socialList") { c ->
        val me = c.me()
        val fans = s.users.keys.filter { me in s.followsOf(it) }
        val ids = when (c.int("type")) {
            1 -> s.followsOf(me).filter { it in fans }
            2 -> s.followsOf(me).toList()
            else -> fans
        }
        pageOf(ids.mapNotNull { s.users[it] }.map { u ->
            u.deepCopy().apply { remove("token"); addProperty("followed", u.long("userId") in s.followsOf(me)) }
        }, c.int("pageIndex") ?: 1)
    }
    s.route("api/user/collectionList") { c ->
        pageOf(s.roomFollowsOf(c.me()).mapNotNull { s.rooms[it]?.let(::listed) }, c.int("pageIndex") ?: 1)
    }
    // the caller's own rooms; no room has managers here
    s.route("api/room/partyManage") { c ->
        JsonObject().apply {
            add("mineRoom", JsonArray().apply { s.rooms.values.filter { it.long("ownerId") == c.me() }.forEach { add(listed(it)) } })
            add("manageRoom", JsonArray())
        }
    }
    // takes a member (RoomApi's "members" of a room) out of the caller's own rooms; the owner stays
    s.route("api/room/delMember") { c ->
        val id = c.long("userId") ?: 0L
        if (id == c.me()) throw ApiError(400, "不能移除房主")
        val removed = s.rooms.values.filter { it.long("ownerId") == c.me() }.mapNotNull { room ->
            room.getAsJsonArray("members")?.let { m -> m.firstOrNull { it.asLong == id }?.let { m.remove(it) } }
        }
        if (removed.isEmpty()) throw ApiError(400, "该用户不是房间成员")
        null
    }

    s.route("api/user/addPicture") { c ->
        val u = user(c.me())
        val pics = u.getAsJsonArray("pictures") ?: JsonArray().also { u.add("pictures", it) }
        c.body.getAsJsonArray("imgUrls")?.forEach { p ->
            if (pics.size() < 9) pics.add(JsonObject().apply {
                addProperty("id", s.nextId())
                addProperty("imagePath", p.asJsonObject.get("imgUrl").asString)
            })
        }
        null
    }
    s.route("api/user/delPicture") { c ->
        user(c.me()).getAsJsonArray("pictures")?.let { pics -> pics.firstOrNull { it.asJsonObject.long("id") == c.long("id") }?.let { pics.remove(it) } }
        null
    }
    // only a super admin (userStatus 1) may hide
    s.route("api/user/stealth") { c ->
        val u = user(c.me())
        if (u.long("userStatus") != 1L) throw ApiError(403, "无权限")
        u.addProperty("isStealth", if (c.body.get("isStealth")?.asBoolean == true) 1 else 0)
        null
    }
    s.route("api/user/auth") { c ->
        user(c.me()).add("authApply", c.body.deepCopy())
        null
    }
    // 2 certified, 1 applying, 0 none (overrides the common area's answer, which knows no applications)
    s.route("api/user/authState") { c ->
        val u = user(c.me())
        JsonObject().apply { addProperty("status", if (u.get("isAuth")?.asBoolean == true) 2 else if (u.has("authApply")) 1 else 0) }
    }
    // freezes the account: its sessions end
    s.route("api/user/freeze") { c ->
        val me = c.me()
        user(me).addProperty("frozen", true)
        s.tokens.values.removeAll { it == me }
        null
    }
}
