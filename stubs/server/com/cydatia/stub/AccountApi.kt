// Stand-in backend: accounts (SMS code, phone / one-click / third-party login), the interest labels and profile edit.
// The SMS code is "sent" by printing it; the server keeps the code it issued per phone and checks it at login.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

private class AccountState {
    val codes = HashMap<String, String>()
    /** sign-in key (phone:…, onekey:…, third:<type>:<openId>) -> user id */
    val accounts = HashMap<String, Long>()
}

private val states = WeakHashMap<StubServer, AccountState>()
private val StubServer.accounts: AccountState get() = synchronized(states) { states.getOrPut(this) { AccountState() } }

/** The SMS codes this server issued, by phone number (what the user reads on the phone). */
val StubServer.smsCodes: Map<String, String> get() = accounts.codes

val LABELS = listOf("唱歌" to "#FF7B4D", "游戏" to "#4D8DFF", "聊天" to "#FF4D8D", "交友" to "#2EC27E", "电台" to "#B04DFF")

private fun labelJson(id: Int) = JsonObject().apply {
    addProperty("id", id)
    addProperty("name", LABELS[id - 1].first)
    addProperty("color", LABELS[id - 1].second)
}

/** Logs the account of [key] in, creating its user (isRegister = true: profile still to fill) on first use. */
private fun StubServer.login(key: String, phone: String?): JsonObject {
    val id = accounts.accounts.getOrPut(key) {
        val id = nextId()
        users[id] = JsonObject().apply {
            addProperty("userId", id)
            addProperty("nickName", "用户$id")
            phone?.let { addProperty("phone", it) }
            addProperty("isRegister", true)
        }
        id
    }
    val token = "t${id}x${System.nanoTime()}"
    tokens[token] = id
    return users.getValue(id).deepCopy().apply { addProperty("token", token) }
}

fun accountApi(s: StubServer) {
    s.route("api/account/sendCode") { c ->
        val phone = c.str("mobile").orEmpty()
        if (!Regex("1\\d{10}").matches(phone)) throw ApiError(1001, "手机号格式不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        s.accounts.codes[phone] = code
        println("[stub sms] $phone: $code")
        true
    }
    s.route("api/account/phoneLogin") { c ->
        val phone = c.str("mobile").orEmpty()
        val code = s.accounts.codes[phone]
        if (code == null || code != c.str("code")) throw ApiError(1002, "验证码错误")
        s.accounts.codes.remove(phone)
        s.login("phone:$phone", phone)
    }
    s.route("api/account/oneClickLogin") { c ->
        val token = c.str("token")
        if (token.isNullOrBlank()) throw ApiError(1003, "一键登录失败")
        s.login("onekey:$token", null)
    }
    s.route("api/account/thirdLogin") { c ->
        val openId = c.str("openId")
        if (openId.isNullOrBlank() || c.str("accessToken").isNullOrBlank()) throw ApiError(1004, "授权失败")
        s.login("third:${c.int("loginType")}:$openId", null)
    }
    s.route("api/app/label") {
        JsonArray().apply { for (i in 1..LABELS.size) add(labelJson(i)) }
    }
    s.route("api/user/edit") { c ->
        val user = s.users.getValue(c.me())
        for (key in listOf("nickName", "picture", "birth", "signatures")) c.str(key)?.let { user.addProperty(key, it) }
        c.int("gender")?.let { user.addProperty("gender", it) }
        c.body.getAsJsonArray("labels")?.let { ids ->
            user.add("labels", JsonArray().apply { ids.map { it.asInt }.filter { it in 1..LABELS.size }.forEach { add(labelJson(it)) } })
        }
        // a profile saved once means the registration is complete
        user.addProperty("isRegister", false)
        user.deepCopy()
    }
}
