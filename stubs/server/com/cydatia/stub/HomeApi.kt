// Stand-in backend: the home page (tabs, recommended rooms, search, ranks) and teenager mode, from memory.
package com.cydatia.stub

fun homeApi(s: StubServer) {
    // showType 1: shown as a tab; 0: hidden
    val tabs = listOf(
        mapOf("tabId" to 101, "name" to "热门", "showType" to 1),
        mapOf("tabId" to 102, "name" to "交友", "showType" to 1),
        mapOf("tabId" to 103, "name" to "娱乐", "showType" to 1),
        mapOf("tabId" to 104, "name" to "下线", "showType" to 0),
    )
    val anchors = (1..12).map { i ->
        mapOf("userId" to 200000L + i, "nickName" to "主播$i", "picture" to "", "grade" to i % 10, "gender" to 1 + i % 2,
            "sumTotal" to 50000L - i * 3000, "labels" to listOf(mapOf("id" to 1, "name" to "声优", "color" to "#FF7B4D")))
    }
    val videos = (1..6).map { i -> mapOf("id" to i, "name" to "科普视频$i", "imgUrl" to "", "videoUrl" to "https://example.org/v$i.mp4") }
    val passwords = HashMap<Long, String>()

    s.route("api/home/tab") { tabs }
    s.route("api/home/recommendRoom") { mapOf("recommendList" to homeRooms.take(2), "hotList" to homeRooms.subList(2, 7)) }
    s.route("api/home/searchUser") { c ->
        val key = c.str("keyword").orEmpty()
        val all = s.users.values.map { s.gson.fromJson(it, Map::class.java) } + anchors
        homePage(all.filter { key.isNotEmpty() && ("${it["nickName"]}".contains(key) || "${it["userId"]}".removeSuffix(".0") == key) }, c.int("page") ?: 1)
    }
    s.route("api/home/searchRoom") { c ->
        val key = c.str("keyword").orEmpty()
        homePage(homeRooms.filter { key.isNotEmpty() && ("${it["roomTitle"]}".contains(key) || "${it["roomId"]}" == key) }, c.int("page") ?: 1)
    }
    // ranks: the day list is the top of the seed; longer periods reach further down
    s.route("api/rank/roomRank") { c -> homeRooms.sortedByDescending { it["hotNum"] as Long }.take(6 + 4 * (c.int("dataType") ?: 1)) }
    s.route("api/rank/charmRank") { c -> anchors.take(4 + 2 * (c.int("dataType") ?: 1)) }
    s.route("api/rank/richRank") { c -> anchors.reversed().take(4 + 2 * (c.int("dataType") ?: 1)) }

    s.route("api/teenagers/videoList") { videos }
    // the password of teenager mode, one per caller
    s.route("api/teenagers/setPwd") { c ->
        passwords[c.userId ?: 0L] = c.str("password") ?: throw ApiError(400, "请输入密码")
        null
    }
    s.route("api/teenagers/checkPwd") { c ->
        if (passwords[c.userId ?: 0L] != c.str("password")) throw ApiError(400, "密码错误")
        null
    }
}
