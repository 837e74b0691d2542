// Stand-in backend: the app-wide endpoints (config).
package com.cydatia.stub

import com.google.gson.JsonObject

fun appApi(s: StubServer) {
    s.route("api/app/config") {
        JsonObject().apply {
            addProperty("socketHallUrl", s.wsUrl.removePrefix("ws://"))
            // the hug (拥抱) of api/gift/list
            addProperty("hugGiftId", 3)
        }
    }
}
