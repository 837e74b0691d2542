// Stand-in for the app's backend, which can't be had here: the HTTP API under api/... (and, through the area files,
// the room websocket). It runs on a free port of this machine, keeps its state in memory and answers from what it
// was sent. Every answer is the app's envelope {"code":200,"msg":"","data":...}; a handler that throws ApiError
// answers with that code and message instead.
package com.cydatia.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.atomic.AtomicLong

class ApiError(val code: Int, message: String) : RuntimeException(message)

/** One request as a handler sees it: the JSON body (empty object for none), the query and the caller's user id. */
class Call(val path: String, val body: JsonObject, val query: Map<String, String>, val userId: Long?, val raw: RecordedRequest) {
    fun long(name: String): Long? = body.get(name)?.takeIf { !it.isJsonNull }?.asLong ?: query[name]?.toLongOrNull()
    fun int(name: String): Int? = long(name)?.toInt()
    fun str(name: String): String? = body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: query[name]
    fun me(): Long = userId ?: throw ApiError(401, "not logged in")
}

class StubServer {
    val gson = Gson()
    private val server = MockWebServer()
    private val routes = HashMap<String, (Call) -> Any?>()
    private val ids = AtomicLong(100000)
    /** users by id, each a JSON object in the app's User shape */
    val users = LinkedHashMap<Long, JsonObject>()
    val tokens = HashMap<String, Long>()
    /** websocket upgrade handler for paths under ws/, set by the room area */
    var webSocket: ((RecordedRequest) -> MockResponse)? = null

    fun nextId(): Long = ids.incrementAndGet()

    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.trimStart('/')] = handler
    }

    val baseUrl: String get() = server.url("/").toString()
    val wsUrl: String get() = "ws://${server.hostName}:${server.port}/ws"

    fun start(): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        // after the start: the areas' seeds name the server's address (no caller knows the port before this returns)
        AREAS.forEach { it(this) }
        return this
    }

    fun shutdown() = try {
        server.shutdown()
    } catch (e: java.io.IOException) {
        // a websocket that a screen left open keeps its thread a while; the port is closed all the same
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.trimStart('/')
        if (path.startsWith("ws")) webSocket?.let { return it(request) }
        val handler = routes[path] ?: return MockResponse().setResponseCode(404)
        val text = request.body.readUtf8()
        val body = if (text.isBlank() || !text.trim().startsWith("{")) JsonObject() else JsonParser.parseString(text).asJsonObject
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val token = request.getHeader("token") ?: request.getHeader("Authorization")
        val call = Call(path, body, query, tokens[token], request)
        val envelope = JsonObject()
        try {
            val data = synchronized(this) { handler(call) }
            envelope.addProperty("code", 200)
            envelope.addProperty("msg", "")
            envelope.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        } catch (e: ApiError) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString())
    }

    companion object {
        /** each area of the API adds its endpoints here */
        val AREAS: List<(StubServer) -> Unit> get() = areas
    }
}
