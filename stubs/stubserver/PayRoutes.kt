// Stand-in for the pay server and the click-event endpoint: SKUs, recharge SKUs, pay-page config, accounts, their WeChat/Alipay login codes and the Alipay auth parameters from stubs/data/pay.json; device registration; clicks as posted; per owner (the logged-in account's name, else the device token: header "tk", registered first): users (VIP only through paid orders and the sign-in week's exchange), coin balances, orders (created unpaid, unless a test asked for the next one paid), subscriptions, records, refunds and the sign-in week's VIP days (logged-in accounts only, no second exchange within 6 days of the last).
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

object PayRoutes : StubRoutes {
    override val baseUrls = mapOf("tools.url.pay" to "/pay", "tools.url.event" to "/event")

    private const val DAY = 86_400_000L
    private val data: JsonObject by lazy { JsonParser.parseString(StubServer.dataFile("pay.json").readText()).asJsonObject }
    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private class Order(val id: String, val owner: String, val sku: JsonObject, val coin: Boolean, val signing: Boolean) {
        val channel = sku["payChannel"].asInt
        val days = sku["days"]?.asLong ?: 0
        var paidAt = 0L
        var refund = 3 // 0 refunding, 1 refunded, 2 refund failed, 3 refundable
        var unsubscribed = false
    }

    private val orders = mutableListOf<Order>()
    private val coins = mutableMapOf<String, Long>()
    private val todayCoins = mutableMapOf<String, Pair<Long, Long>>() // owner -> (day, coins added that day)
    private val accounts = mutableMapOf<String, JsonObject>() // device token -> account it logged in to
    private val vipStops = mutableMapOf<String, Long>()
    private val exchanges = mutableMapOf<String, Pair<Long, Long>>() // owner -> (exchanged at, VIP end)
    private val registered = mutableSetOf<String>()

    /** Test-only: marks an order paid; a coin order credits its coins. The pay server's clients cannot reach this. */
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders.first { it.id == orderId }
        if (order.paidAt > 0) return
        order.paidAt = System.currentTimeMillis()
        if (order.coin) {
            coins[order.owner] = (coins[order.owner] ?: 0) + order.sku["virtualCurrency"].asLong +
                order.sku["freeVirtualCurrency"].asLong
        }
    }

    private var payNext = false

    /**
     * Test-only: the next order the server creates is paid as it is created, before the app hears of it. An app flow
     * can run from its order on to the Alipay call without the test's thread getting a turn, so marking the order
     * after seeing it may come too late.
     */
    @Synchronized
    fun payNextOrder() {
        payNext = true
    }

    @Synchronized
    fun isPaid(orderId: String): Boolean = orders.any { it.id == orderId && it.paidAt > 0 }

    @Synchronized
    fun lastOrderId(): String? = orders.lastOrNull()?.id

    private val registrations = mutableMapOf<String, Int>() // device token -> times registered
    private val clicks = mutableListOf<JsonObject>()

    @Synchronized
    fun registrations(tk: String): Int = registrations[tk] ?: 0

    /** Test-only: the server forgets a device's registration, so its next request answers H3015. */
    @Synchronized
    fun dropRegistration(tk: String) {
        registered -= tk
    }

    /** Click events posted to the event endpoint, in order. */
    @Synchronized
    fun clicks(): List<JsonObject> = clicks.toList()

    /** The content server's coin unlocks spend from the same balance: [tk]'s coins after spending [amount], null when too few. */
    fun spend(tk: String, amount: Long): Map<String, Long>? = synchronized(this) {
        val owner = accounts[tk]?.get("name")?.asString ?: tk
        if (takeCoins(owner, amount)) coin(owner) else null
    }

    /** Takes [amount] from [owner]'s coins; false, taking nothing, when too few. */
    private fun takeCoins(owner: String, amount: Long): Boolean {
        if ((coins[owner] ?: 0) < amount) return false
        coins[owner] = (coins[owner] ?: 0) - amount
        return true
    }

    override fun handle(request: StubRequest): StubResponse? {
        if (request.path == "/event/api/v1/event") {
            synchronized(this) { clicks += JsonParser.parseString(request.body).asJsonObject }
            return StubServer.json(null)
        }
        if (!request.path.startsWith("/pay/api/v1/")) return null
        val tk = request.headers["tk"]?.takeIf { it.isNotBlank() } ?: return StubServer.json(null, 300, "H3015")
        synchronized(this) {
            if (request.path == "/pay/api/v1/user/register") {
                registered += tk
                registrations[tk] = (registrations[tk] ?: 0) + 1
                return StubServer.json(null)
            }
            if (tk !in registered) return StubServer.json(null, 300, "H3015")
            val owner = accounts[tk]?.get("name")?.asString ?: tk
            return when ("${request.method} ${request.path.removePrefix("/pay/api/v1/")}") {
                "GET user/info" -> StubServer.json(user(tk, owner))
                "POST user/login/account" -> {
                    val account = list("accounts").firstOrNull {
                        it["name"].asString == request.param("name") && it["password"].asString == request.param("password")
                    } ?: return StubServer.json(null, 300, "H3018")
                    accounts[tk] = account
                    StubServer.json(null)
                }
                "POST user/login" -> thirdPartyLogin(tk, request.param("type"), request.param("thirdPlatformCode"))
                "GET user/ali/auth/param" -> StubServer.json(mapOf("authInfo" to data["aliAuthInfo"].asString))
                "GET sku/skuAll" -> StubServer.json(list("skus").filter {
                    (it["page"]?.asString ?: "vip") == (request.param("page") ?: "vip")
                })
                "GET sku/recharge/skuAll" -> StubServer.json(list("rechargeSkus"))
                "GET sku/config" -> StubServer.json(data["config"])
                "POST sku/payment/pay" -> createOrder(owner, request.param("skuId"))
                "GET user/subscribe/info" -> StubServer.json(subscribeInfo(owner, request.param("payChannel")?.toInt()))
                "POST sku/payment/unsubscribe" -> unsubscribe(owner)
                "GET user/subscribe/record" -> StubServer.json(records(owner))
                "POST refund/refundAndFeedback" -> {
                    val order = vipOrders(owner).firstOrNull { it.id == request.param("payOrderId") && it.refund == 3 }
                    if (order == null || vipEnd(order) <= System.currentTimeMillis()) return StubServer.json(null, 300, "H4050")
                    order.refund = 1
                    if (request.param("unsign") == "true") order.unsubscribed = true
                    StubServer.json(null)
                }
                "POST vip/exchange" -> {
                    val days = request.param("days")?.toLongOrNull()?.takeIf { it in 1..7 }
                        ?: return StubServer.json(null, 300, "H5002")
                    val now = System.currentTimeMillis()
                    if (accounts[tk] == null || exchanges[owner]?.let { it.first > now - 6 * DAY } == true) {
                        return StubServer.json(null, 300, "H5003")
                    }
                    exchanges[owner] = now to now + days * DAY
                    StubServer.json(null)
                }
                "POST vip/stop/time" -> {
                    vipStops[owner] = System.currentTimeMillis()
                    StubServer.json(null)
                }
                "GET coin/getUserCoin" -> StubServer.json(coin(owner))
                "POST coin/add" -> {
                    val amount = request.param("amount")?.toLongOrNull()?.takeIf { it > 0 }
                        ?: return StubServer.json(null, 300, "H5002")
                    coins[owner] = (coins[owner] ?: 0) + amount
                    val day = System.currentTimeMillis() / DAY
                    val today = todayCoins[owner]?.takeIf { it.first == day }?.second ?: 0
                    todayCoins[owner] = day to today + amount
                    StubServer.json(coin(owner))
                }
                "POST coin/sub" -> {
                    val amount = request.param("amount")?.toLongOrNull()?.takeIf { it > 0 }
                        ?: return StubServer.json(null, 300, "H5002")
                    if (!takeCoins(owner, amount)) return StubServer.json(null, 300, "H5001")
                    StubServer.json(coin(owner))
                }
                else -> null
            }
        }
    }

    /** A WeChat (type 0) or Alipay (type 1) login code from the data file logs the device in to its account. */
    private fun thirdPartyLogin(tk: String, type: String?, code: String?): StubResponse {
        val name = list("authCodes").firstOrNull { it["type"].asString == type && it["code"].asString == code }
            ?.get("account")?.asString ?: return StubServer.json(null, 300, "H3018")
        val account = list("accounts").first { it["name"].asString == name }
        val current = accounts[tk]?.get("name")?.asString
        if (current != null && current != name) return StubServer.json(null, 300, "H3016")
        val now = System.currentTimeMillis()
        if (current == null && vipOrders(name).any { vipEnd(it) > now } && vipOrders(tk).any { vipEnd(it) > now }) {
            return StubServer.json(null, 300, "H3017")
        }
        accounts[tk] = account
        return StubServer.json(null)
    }

    private fun coin(owner: String): Map<String, Long> {
        val today = todayCoins[owner]?.takeIf { it.first == System.currentTimeMillis() / DAY }?.second ?: 0
        return mapOf("totalCoin" to (coins[owner] ?: 0), "todayCoin" to today)
    }

    private fun vipOrders(owner: String) = orders.filter { it.owner == owner && !it.coin && it.paidAt > 0 }

    private fun vipEnd(order: Order): Long =
        if (order.refund == 1) 0 else stopped(order.owner, order.paidAt, order.paidAt + order.days * DAY)

    /** A VIP stop ends the VIP time bought before it. */
    private fun stopped(owner: String, from: Long, end: Long): Long {
        val stop = vipStops[owner]
        return if (stop != null && stop >= from) minOf(end, stop) else end
    }

    private fun user(tk: String, owner: String): Map<String, Any?> {
        val account = accounts[tk]
        val exchangeEnd = exchanges[owner]?.let { stopped(owner, it.first, it.second) } ?: 0
        val end = maxOf(exchangeEnd, vipOrders(owner).maxOfOrNull { vipEnd(it) } ?: 0)
        return mapOf(
            "id" to "u" + owner.hashCode().toUInt(), "bizId" to tk, "name" to (account?.get("name")?.asString ?: ""),
            "nickName" to (account?.get("nickName")?.asString ?: ""), "avatar" to "",
            "isVip" to if (end > System.currentTimeMillis()) 1 else 0, "isOld" to if (account != null) 1 else 0,
            "isForeverVip" to 0, "vipExpireTime" to end, "openId" to owner,
            "paymentThirdPlatformUserId" to account?.get("name")?.asString
        )
    }

    private fun createOrder(owner: String, skuId: String?): StubResponse {
        val vipSku = list("skus").firstOrNull { it["id"].asString == skuId }
        val sku = vipSku ?: list("rechargeSkus").firstOrNull { it["id"].asString == skuId }
            ?: return StubServer.json(null, 300, "H4001")
        val id = "PO" + (100000 + orders.size)
        val order = Order(id, owner, sku, vipSku == null, vipSku != null && sku["skuType"].asInt == 2 && sku["payChannel"].asInt == 1)
        orders += order
        if (payNext) {
            payNext = false
            markPaid(id)
        }
        val price = sku["price"].asLong
        val sign = Integer.toHexString("$id:$price".hashCode())
        val result = mutableMapOf<String, Any?>("sign" to sign)
        when (order.channel) {
            0 -> result += mapOf(
                "appId" to "wxstubpayapp", "partnerId" to "stubpartner", "prepayId" to "wx$id",
                "packageValue" to "Sign=WXPay", "nonceStr" to sign, "timeStamp" to (System.currentTimeMillis() / 1000).toString()
            )
            1 -> result += if (order.signing) {
                mapOf("aliPay" to 1, "aliPayParams" to "out_agreement_no=$id&period_days=${order.days}&single_amount=$price&sign=$sign")
            } else {
                val subject = URLEncoder.encode(sku["name"].asString, "UTF-8")
                mapOf("aliPay" to 0, "aliPayParams" to "out_trade_no=$id&total_amount=${price / 100.0}&subject=$subject&sign=$sign")
            }
        }
        return StubServer.json(result)
    }

    private fun activeSign(owner: String, channel: Int?) = vipOrders(owner)
        .lastOrNull { it.signing && (channel == null || it.channel == channel) }

    private fun subscribeInfo(owner: String, channel: Int?): Map<String, Any?> {
        val order = activeSign(owner, channel)
        val active = order != null && !order.unsubscribed && vipEnd(order) > System.currentTimeMillis()
        return mapOf(
            "nextTime" to order?.let { it.paidAt + it.days * DAY }, "amount" to order?.sku?.get("subscribePrice")?.asLong,
            "payChannel" to (order?.channel ?: channel), "renewalStatus" to if (active) 1 else 0
        )
    }

    private fun unsubscribe(owner: String): StubResponse {
        val order = activeSign(owner, null) ?: return StubServer.json(null, 300, "H4040")
        if (order.unsubscribed) return StubServer.json(null, 300, "H4041")
        order.unsubscribed = true
        return StubServer.json(null)
    }

    private fun records(owner: String): List<Map<String, Any?>> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return vipOrders(owner).reversed().map {
            val end = it.paidAt + it.days * DAY
            mapOf(
                "title" to it.sku["name"].asString, "vipStartTimeStr" to format.format(Date(it.paidAt)),
                "vipEndTimeStr" to format.format(Date(end)), "appName" to data["appName"].asString,
                "channelStr" to if (it.channel == 0) "微信" else "支付宝", "channel" to it.channel,
                "payTimeStr" to format.format(Date(it.paidAt)), "transactionId" to "T" + it.id, "payOrderId" to it.id,
                "vipExpireStatus" to if (vipEnd(it) > System.currentTimeMillis()) 1 else 0, "refundOrderStatus" to it.refund
            )
        }
    }
}
