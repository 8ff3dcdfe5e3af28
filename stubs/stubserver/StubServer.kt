// Stand-in for the app's servers (content API, banner config, pay server, event endpoint, cashier gateway; the login
// server has no routes here): one small HTTP server on loopback that does their work from the data files in stubs/data.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as the routes see it: method, path, query and form/JSON body fields, headers. */
class StubRequest(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val body: String,
    val headers: Map<String, String>
) {
    fun param(name: String): String? = params[name]
}

/** A reply: HTTP status and the body text (JSON unless said otherwise). */
class StubResponse(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

/** A part of the stand-in that serves some paths; it names the system properties of the base URLs it serves. */
interface StubRoutes {
    /** Base URL setting name -> path prefix under this server, e.g. "tools.url.pay" -> "/pay" */
    val baseUrls: Map<String, String>

    /** Answers the request, or null when the path is not its own. */
    fun handle(request: StubRequest): StubResponse?
}

object StubServer {

    val gson = Gson()

    /** Parts of the stand-in, as the callers of start name them. */
    private val parts = mutableListOf<StubRoutes>()

    private var server: HttpServer? = null

    lateinit var baseUrl: String
        private set

    /** Starts the server once on a free loopback port and points every registered base URL setting at it. */
    @Synchronized
    fun start(vararg routes: StubRoutes): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { exchange -> serve(exchange) }
            s.start()
            server = s
            baseUrl = "http://127.0.0.1:${s.address.port}"
        }
        routes.filter { it !in parts }.forEach { parts += it }
        parts.forEach { p -> p.baseUrls.forEach { (key, prefix) -> System.setProperty(key, baseUrl + prefix) } }
        return baseUrl
    }

    fun dataFile(name: String): File = File("stubs/data", name)

    fun json(result: Any?, code: Int = 200, info: String = "ok"): StubResponse = StubResponse(
        200, gson.toJson(mapOf("message" to mapOf("code" to code, "messageInfo" to info,
            "serverTime" to System.currentTimeMillis()), "result" to result))
    )

    private fun serve(exchange: HttpExchange) {
        val request = try {
            read(exchange)
        } catch (e: Exception) {
            null
        }
        val response = request?.let { r -> parts.firstNotNullOfOrNull { it.handle(r) } }
            ?: StubResponse(404, "{\"message\":{\"code\":404,\"messageInfo\":\"not found\"}}")
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun read(exchange: HttpExchange): StubRequest {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = linkedMapOf<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (type.contains("json") || body.trimStart().startsWith("{")) {
            runCatching {
                JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) ->
                    params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
                }
            }
        } else {
            parseForm(body, params)
        }
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
            .mapKeys { it.key.lowercase() }
        return StubRequest(exchange.requestMethod, exchange.requestURI.path, params, body, headers)
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            into[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
        }
    }
}
