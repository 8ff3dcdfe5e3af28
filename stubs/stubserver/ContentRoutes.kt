// Stand-in for the app's content server (app config, its own drama list) and its banner config file, from stubs/data/content.json.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ContentRoutes : StubRoutes {
    override val baseUrls = mapOf("tools.url.api" to "/api", "tools.url.res" to "/res")

    private val data: JsonObject by lazy { JsonParser.parseString(StubServer.dataFile("content.json").readText()).asJsonObject }

    override fun handle(request: StubRequest): StubResponse? = when ("${request.method} ${request.path}") {
        // Every app request carries the device token the interceptor adds.
        "GET /api/v1/config/app" ->
            if (request.param("tk").isNullOrBlank()) StubServer.json(null, 300, "no token") else StubServer.json(data["config"])
        // The app's own dramas, page by page (curPage from 1); past the end an empty page.
        "GET /api/v2/tube/list" -> {
            val size = request.param("pageSize")?.toIntOrNull() ?: 0
            val from = ((request.param("curPage")?.toIntOrNull() ?: 1) - 1) * size
            val all = data["dramas"].asJsonArray.toList()
            if (request.param("tk").isNullOrBlank() || size < 1 || from < 0) StubServer.json(null, 300, "bad request")
            else StubServer.json(all.drop(from).take(size))
        }
        "GET /res/config/app/config.json" -> StubResponse(200, JsonObject().apply { add("banner", data["banner"]) }.toString())
        else -> null
    }
}
