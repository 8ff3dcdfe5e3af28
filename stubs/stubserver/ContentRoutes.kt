// Stand-in for the app's content server (app config, its own drama list, their episodes and episode unlocks) and its banner config file, from stubs/data/content.json.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ContentRoutes : StubRoutes {
    override val baseUrls = mapOf("tools.url.api" to "/api", "tools.url.res" to "/res")

    private val data: JsonObject by lazy { JsonParser.parseString(StubServer.dataFile("content.json").readText()).asJsonObject }
    private val unlocked = mutableMapOf<String, MutableSet<String>>() // device token -> episode ids it unlocked

    /** Episodes 1..totalEpisodeSize of the app's drama [id]: the first freeCount free, the others locked unless [tk] unlocked them. */
    private fun episodes(id: Long?, tk: String): List<Map<String, Any>>? {
        val drama = data["dramas"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asLong == id } ?: return null
        val free = data["config"].asJsonObject["freeCount"].asInt
        return (1..drama["totalEpisodeSize"].asInt).map { n ->
            val episodeId = "$id-$n"
            val locked = n > free && episodeId !in unlocked[tk].orEmpty()
            mapOf("id" to episodeId, "num" to n, "name" to "第${n}集", "locked" to if (locked) 1 else 0,
                "videoUrl" to "${System.getProperty("tools.url.api")}/media/$episodeId.mp4")
        }
    }

    /** Unlocks an episode for [tk]: by coins (the price from the config, spent from its pay-server balance) or by a watched ad. */
    private fun unlock(tk: String, episodeId: String?, method: String?): StubResponse = synchronized(this) {
        val dramaId = episodeId?.substringBefore('-')?.toLongOrNull()
        if (episodes(dramaId, tk)?.any { it["id"] == episodeId } != true || method !in setOf("coin", "video")) {
            return StubServer.json(null, 300, "bad episode")
        }
        val price = if (method == "coin") data["config"].asJsonObject["unlockAmount"].asLong else 0L
        val balance = PayRoutes.spend(tk, price) ?: return StubServer.json(null, 300, "H5001")
        unlocked.getOrPut(tk) { mutableSetOf() } += episodeId!!
        StubServer.json(balance)
    }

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
        "POST /api/v1/video/unlock" ->
            request.param("tk")?.takeIf { it.isNotBlank() }?.let { unlock(it, request.param("episodeId"), request.param("method")) }
                ?: StubServer.json(null, 300, "no token")
        "GET /res/config/app/config.json" -> StubResponse(200, JsonObject().apply { add("banner", data["banner"]) }.toString())
        else -> when {
            // An episode's video: nothing is decoded in the tests, so the body stays empty.
            request.path.startsWith("/api/media/") -> StubResponse(200, "", "video/mp4")
            request.method == "GET" && request.path.startsWith("/api/v2/tube/") -> {
                val tk = request.param("tk").orEmpty()
                val list = if (tk.isBlank()) null else episodes(request.path.substringAfterLast('/').toLongOrNull(), tk)
                if (list == null) StubServer.json(null, 300, "no drama") else StubServer.json(mapOf("episodeInfo" to list))
            }
            else -> null
        }
    }
}
