// Stand-in for the cashier gateway (tools.url.cashier): the authorize info from stubs/data/cashier.json, binds (a verified
// account binds at once, another one is answered with a verify redirect, /cashier/verify, a page this server does not
// serve), the customer chat link, and the event upload, which keeps the events it is sent.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder

object CashierRoutes : StubRoutes {
    override val baseUrls = mapOf("tools.url.cashier" to "/cashier")

    private val data: JsonObject by lazy { JsonParser.parseString(StubServer.dataFile("cashier.json").readText()).asJsonObject }

    /** The bind contents bound so far. */
    val bound = mutableListOf<String>()

    /** The event JSONs uploaded so far. */
    val events = mutableListOf<String>()

    override fun handle(request: StubRequest): StubResponse? {
        val path = request.path
        if (path == "/cashier/gateway-cashier2/tp/cashier/event_upload") {
            synchronized(events) { events += request.param("biz_content").orEmpty() }
            return gateway(ok())
        }
        if (!path.startsWith("/cashier/gateway-u/")) return null
        val method = path.removePrefix("/cashier/gateway-u/").ifEmpty { request.param("method").orEmpty() }
        val biz = runCatching { JsonParser.parseString(request.param("biz_content")).asJsonObject }.getOrNull() ?: JsonObject()
        val bindContent = biz["bind_content"]?.asString.orEmpty()
        return when (method) {
            "tp.customer.query_bind_authorize_info" -> gateway(
                if (bindContent.isEmpty()) failure("CD0001", "bind_content missing")
                else ok().apply { data.getAsJsonObject("authorize").entrySet().forEach { (k, v) -> add(k, v) } }
            )
            "tp.customer.bind_bytepay" -> gateway(bind(bindContent))
            "tp.customer.get_link_chat_url" -> gateway(ok().apply {
                addProperty("link_chat_url", StubServer.baseUrl + data["chat_path"].asString +
                    "?app_id=" + URLEncoder.encode(request.param("app_id").orEmpty(), "UTF-8"))
            })
            else -> gateway(failure("CD0404", "unknown method $method"))
        }
    }

    private fun bind(bindContent: String): JsonObject {
        val verified = data.getAsJsonArray("verified_accounts").any { it.asString == bindContent }
        if (verified) synchronized(bound) { bound += bindContent }
        return ok().apply {
            addProperty("is_complete", verified)
            addProperty("is_redirect_url_lynx", false)
            addProperty("redirect_url", if (verified) "" else StubServer.baseUrl + "/cashier/verify?bind_content=" +
                URLEncoder.encode(bindContent, "UTF-8"))
        }
    }

    private fun ok() = JsonObject().apply { addProperty("code", "UM0000"); addProperty("msg", "") }

    private fun failure(code: String, msg: String) = JsonObject().apply { addProperty("code", code); addProperty("msg", msg) }

    private fun gateway(response: JsonObject) = StubResponse(200, JsonObject().apply {
        add("response", response)
        addProperty("sign", "")
    }.toString())
}
