/*
 * Answers JSON messages from the helper page's web socket on behalf of the vSIM service.
 * createHandshakeResponse builds a 101 upgrade response that shares the clients list as its
 * sessions and sends each incoming text to handleMessage. handleMessage parses "what" and "arg";
 * for "cmd" it replies with the command name under "what" and a result under "arg", and "progress"
 * is echoed back. The toggle commands go through toggleCallback, which the toggleHandler setter
 * fills with a reflective call on the bound receiver. The aliases server, worker and running read
 * and write the same backing fields.
 */
package app.home

import app.device.telemetry.SimController
import app.overlay.Logger2
import app.server.HandshakeResponse
import app.util3.PointExchangeScreens
import app.web.WebMessage
import com.welnorix.geniex.core.api.request.WebRequest
import app.coroutine.BoundDispatchFunction
import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class WebBridge(var port: Int) {

    @Volatile
    var started: Boolean = false

    var toggleCallback: ((Int) -> Int)? = null
    var socketServer: MockWebServer? = null

    /**
     * A copy-on-write list lets sessions be added or removed while another thread iterates it,
     * without a ConcurrentModificationException.
     */
    val clients: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    var scope: CoroutineScope? = null

    /*
     * The bridge under the names the vSIM service's start step (VsimStartCoroutine), its progress
     * notifier and its onDestroy use: the server, the toggle, the handshake, the open sessions.
     */
    var server: MockWebServer?
        get() = socketServer
        set(value) {
            socketServer = value
        }

    var worker: MockWebServer?
        get() = socketServer
        set(value) {
            socketServer = value
        }

    var running: Boolean
        get() = started
        set(value) {
            started = value
        }

    /** The open web-socket sessions of the helper's page. */
    @Suppress("UNCHECKED_CAST")
    val sockets: List<WebSocket> get() = clients as List<WebSocket>

    /**
     * The service's toggle, handed over as a reference to VsimService.toggle(Int): Int
     * (BoundDispatchFunction); the page's "toggle" commands call it with the slot.
     */
    var toggleHandler: Any?
        get() = toggleCallback
        set(value) {
            // Any value other than a BoundDispatchFunction, null included, makes this cast throw.
            // The method is then looked up by name with a single primitive int parameter on every
            // call, and its result must be an Int.
            val reference = value as BoundDispatchFunction
            toggleCallback = { slot ->
                reference.ownerClass.getDeclaredMethod(reference.name, Int::class.javaPrimitiveType)
                    .invoke(reference.receiver, slot) as Int
            }
        }

    fun createResponse(): HandshakeResponse = createHandshakeResponse()

    fun createHandshakeResponse(): HandshakeResponse = HandshakeResponse().apply {
        sessions = clients
        statusLine = "HTTP/1.1 101 Switching Protocols"
        addHeader("Upgrade", "Connection")
        addHeader("websocket", "Upgrade")
        // The callback casts its input to String before handling it.
        callback = { input ->
            handleMessage(input as String)
        }
    }

    fun handleMessage(input: String?): String {
        val response = JSONObject()
        Logger2.log("handleMessage", input)

        // Missing keys become empty strings through optString, so only malformed or null input
        // yields null and an empty "{}" reply.
        val message: WebMessage? = try {
            JSONObject(input).run {
                val what = optString("what")
                val arg = optString("arg")
                WebMessage(what, arg, false)
            }
        } catch (e: Throwable) {
            Logger2.logError("web", "parse", e)
            null
        }

        if (message == null) return response.toString()

        val what = message.what
        val arg = message.arg

        if (what == "cmd") {
            response.put("what", arg)
            when (arg) {
                "params" -> {
                    val params = WebRequest().toJson2()
                    response.put("arg", params)
                }
                "start" -> response.put("arg", "0")
                "stop" -> response.put("arg", "0")
                "status" -> {
                    val status = PointExchangeScreens.getSystemProperty("sys.skyroam.vsim.status")
                    response.put("arg", status)
                }
                "toggle" -> {
                    // Slots 0, 1 and 2 map to "toggle", "toggle1" and "toggle2"; without a
                    // callback the reply is "-1".
                    val result = toggleCallback?.invoke(0) ?: -1
                    response.put("arg", result.toString())
                }
                "toggle1" -> {
                    val result = toggleCallback?.invoke(1) ?: -1
                    response.put("arg", result.toString())
                }
                "toggle2" -> {
                    val result = toggleCallback?.invoke(2) ?: -1
                    response.put("arg", result.toString())
                }
                "maint" -> {
                    val maint = SimController.instance.maintenance
                    var content = ""
                    if (maint != null) {
                        val start = maint.startTime
                        val end = maint.endTime
                        val now = System.currentTimeMillis()
                        // The text is sent only inside the half-open window start <= now < end;
                        // for example, start 1000, end 2000 and now 2000 gives an empty reply.
                        if (start <= now && now < end) {
                            content = maint.content
                        }
                    }
                    response.put("arg", content)
                }
                else -> response.put("arg", "-1")
            }
        } else if (what == "progress") {
            response.put("what", "progress")
            response.put("arg", arg)
        } else {
            // Any other "what" value becomes a key itself, so {"what":"ping"} yields
            // {"ping":"-1"}.
            response.put(what, "-1")
        }

        return response.toString()
    }
}
