// Stand-in backend: accounts (SMS code, phone / one-click / third-party login, binding and changing the phone), the
// interest labels and profile edit.
// The SMS code is "sent" by printing it; the server keeps the code it issued per phone and checks it at login.
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

private class AccountState {
    val codes = HashMap<String, String>()
    /** sign-in key (phone:…, onekey:…, third:<type>:<openId>) -> user id */
    val accounts = HashMap<String, Long>()
    /** users who proved their bound number by code (V1/User/CheckOldMobile) and may bind another */
    val checked = HashSet<Long>()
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
            addProperty("prettyId", id)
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
    fun sendCode(c: Call): Boolean {
        val phone = c.str("mobile").orEmpty()
        if (!Regex("1\\d{10}").matches(phone)) throw ApiError(1001, "手机号格式不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        s.accounts.codes[phone] = code
        println("[stub sms] $phone: $code")
        return true
    }
    /** Takes the code issued for [phone], failing when [code] is not it. */
    fun useCode(phone: String?, code: String?) {
        if (phone == null || code == null || s.accounts.codes[phone] != code) throw ApiError(1002, "验证码错误")
        s.accounts.codes.remove(phone)
    }
    s.route("api/account/sendCode") { sendCode(it) }
    s.route("V1/Phone/SendSmsCode") { sendCode(it) }
    // the caller proves the number bound now (changing it starts here)
    s.route("V1/User/CheckOldMobile") { c ->
        val user = s.users.getValue(c.me())
        val phone = c.str("newPhone") ?: c.str("mobile")
        if (phone == null || phone != user.get("phone")?.asString) throw ApiError(1005, "与当前绑定的手机号不一致")
        useCode(phone, c.str("mobileCode") ?: c.str("smsCode") ?: c.str("validCode"))
        s.accounts.checked += c.me()
        true
    }
    // binds a number to the caller; one already bound is replaced only after CheckOldMobile
    s.route("V1/User/BindPhone") { c ->
        val me = c.me()
        val user = s.users.getValue(me)
        val old = user.get("phone")?.asString
        if (old != null && me !in s.accounts.checked) throw ApiError(1006, "请先验证原手机号")
        val phone = c.str("mobile") ?: c.str("newPhone")
        if (phone != null && s.accounts.accounts["phone:$phone"].let { it != null && it != me }) throw ApiError(1007, "该手机号已被绑定")
        useCode(phone, c.str("validCode") ?: c.str("smsCode") ?: c.str("mobileCode"))
        s.accounts.checked -= me
        old?.let { s.accounts.accounts.remove("phone:$it") }
        s.accounts.accounts["phone:$phone"] = me
        user.addProperty("phone", phone)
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
