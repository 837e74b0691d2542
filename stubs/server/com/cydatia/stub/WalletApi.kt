// Stand-in backend: the wallet (module_me WalletService). Products are fixed; an order is only created here, never
// paid: no payment service can be reached, so a recharge adds no coins. [settleOrder] is what a payment service's
// notice would do; nothing in the server calls it (only a test may, standing in for that service).
package com.cydatia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

private class Order(val orderNo: String, val userId: Long, val product: JsonObject, val payType: Int, var paid: Boolean = false) {
    val createTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
}

private val walletOrders = WeakHashMap<StubServer, MutableList<Order>>()
private val StubServer.orders: MutableList<Order> get() = synchronized(walletOrders) { walletOrders.getOrPut(this) { ArrayList() } }

private val PRODUCTS = listOf(6 to 60L, 30 to 300L, 68 to 680L, 128 to 1280L, 328 to 3280L, 648 to 6480L)

private fun product(amount: Int, coin: Long) = JsonObject().apply {
    addProperty("sku", "coin_$coin")
    addProperty("amount", amount)
    addProperty("coin", coin)
}

/** The last order the user placed, if any. */
fun StubServer.lastOrderNo(userId: Long): String? = synchronized(this) { orders.lastOrNull { it.userId == userId }?.orderNo }

/** Marks an order paid and adds its coins to its user, once. */
fun StubServer.settleOrder(orderNo: String) = synchronized(this) {
    val order = orders.first { it.orderNo == orderNo }
    if (!order.paid) {
        order.paid = true
        val user = users.getValue(order.userId)
        user.addProperty("coin", (user.get("coin")?.takeIf { !it.isJsonNull }?.asLong ?: 0L) + order.product.get("coin").asLong)
    }
}

fun walletApi(s: StubServer) {
    fun order(c: Call): Order {
        val sku = c.str("sku")
        val product = PRODUCTS.map { (a, coin) -> product(a, coin) }.firstOrNull { it.get("sku").asString == sku }
            ?: throw ApiError(400, "商品不存在")
        return Order("R${s.nextId()}", c.me(), product, c.int("payType") ?: 1).also { s.orders += it }
    }

    s.route("api/pay/product") { PRODUCTS.map { (a, coin) -> product(a, coin) } }
    s.route("api/pay/alipayCreateOrder") { c ->
        val o = order(c)
        "out_trade_no=${o.orderNo}&total_amount=${o.product.get("amount").asInt}&subject=${o.product.get("sku").asString}"
    }
    s.route("api/pay/wxPayCreateOrder") { c ->
        val o = order(c)
        JsonObject().apply {
            addProperty("appId", "stub")
            addProperty("prepayId", o.orderNo)
            addProperty("partnerId", "stub")
            addProperty("nonceStr", o.orderNo)
            addProperty("timestamp", (System.currentTimeMillis() / 1000).toString())
            addProperty("sign", "")
        }
    }
    // paid orders of the caller, newest first
    s.route("V1/Pay/SuccessRecord") { c ->
        val paid = s.orders.filter { it.userId == c.me() && it.paid }.reversed()
        val index = (c.int("pageIndex") ?: 1).coerceAtLeast(1)
        val from = ((index - 1) * 20).coerceAtMost(paid.size)
        JsonObject().apply {
            add("data", JsonArray().apply {
                paid.subList(from, (from + 20).coerceAtMost(paid.size)).forEach { o ->
                    add(JsonObject().apply {
                        addProperty("orderNo", o.orderNo)
                        addProperty("amount", o.product.get("amount").asInt)
                        addProperty("coin", o.product.get("coin").asLong)
                        addProperty("payType", o.payType)
                        addProperty("createTime", o.createTime)
                    })
                }
            })
            addProperty("hasNext", from + 20 < paid.size)
        }
    }
}
