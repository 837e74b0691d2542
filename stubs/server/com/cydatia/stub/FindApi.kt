// Stand-in backend: the discover page's lists (rooms by tab, banners, games), seeded plainly in memory.
package com.cydatia.stub

/** Rooms of the stand-in: 25 parties, each listed under one home tab (102/103); the other lists show them all. */
val homeRooms: List<Map<String, Any?>> = (1..25).map { i ->
    mapOf(
        "roomId" to 1000L + i, "roomTitle" to "派对$i", "roomName" to "派对$i", "themeName" to "主题${i % 4}",
        "hotNum" to (30000L - i * 1000), "roomPic" to "", "isAuth" to (i % 3 == 0), "roomModel" to (1 + i % 3),
        "unionName" to if (i % 2 == 0) "家族$i" else null, "tabId" to 102 + i % 2
    )
}

const val HOME_PAGE_SIZE = 10

/** One page of [all] as HomeHotListResponse / ListResponse: {"data": [...], "hasNext": bool}. */
fun homePage(all: List<Any?>, page: Int): Map<String, Any?> {
    val from = ((page.coerceAtLeast(1) - 1) * HOME_PAGE_SIZE).coerceAtMost(all.size)
    val to = (from + HOME_PAGE_SIZE).coerceAtMost(all.size)
    return mapOf("data" to all.subList(from, to), "hasNext" to (to < all.size))
}

fun findApi(s: StubServer) {
    // banner type 1: home carousel, 2: discover page / activity centre; goType 2: web page
    val banners = listOf(
        mapOf("id" to 1, "type" to 1, "name" to "首页活动", "imgUrl" to "", "url" to "https://example.org/h1", "goType" to 2),
        mapOf("id" to 2, "type" to 1, "name" to "新人礼包", "imgUrl" to "", "url" to "https://example.org/h2", "goType" to 2),
        mapOf("id" to 3, "type" to 2, "name" to "周末狂欢", "imgUrl" to "", "url" to "https://example.org/a1", "goType" to 2, "upTime" to "2026-12-01", "downTime" to "2026-12-31"),
        mapOf("id" to 4, "type" to 2, "name" to "家族争霸", "imgUrl" to "", "url" to "https://example.org/a2", "goType" to 3, "upTime" to "2026-12-05", "downTime" to "2027-01-05"),
        mapOf("id" to 5, "type" to 2, "name" to "新年许愿", "imgUrl" to "", "url" to "https://example.org/a3", "goType" to 2, "upTime" to "2026-12-20", "downTime" to "2027-01-20"),
    )
    val games = listOf(
        mapOf("id" to 1, "name" to "你画我猜", "icon" to "", "gameUrl" to "https://example.org/g1", "showPos" to 1),
        mapOf("id" to 2, "name" to "狼人杀", "icon" to "", "gameUrl" to "https://example.org/g2", "showPos" to 1),
        mapOf("id" to 3, "name" to "谁是卧底", "icon" to "", "gameUrl" to "https://example.org/g3", "showPos" to 1),
    )
    s.route("api/activity/banner") { c ->
        val type = c.int("type") ?: c.int("bannerType") ?: c.int("showPos")
        banners.filter { type == null || it["type"] == type }
    }
    s.route("api/game/list") { c ->
        val pos = c.int("showPos")
        games.filter { pos == null || it["showPos"] == pos }
    }
    // tabs 102/103 list their own rooms; 101 (hot) and the other lists (203 square, 204 official, 205 discover) all
    s.route("api/room/list") { c ->
        val tab = c.int("tabId")
        homePage(homeRooms.filter { tab !in listOf(102, 103) || it["tabId"] == tab }, c.int("pageIndex") ?: 1)
    }
}
