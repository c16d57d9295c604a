package app.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * The answer of the vSIM service's local server to the helper page's web-socket handshake
 * (app.home.WebBridge.createHandshakeResponse): its status line and headers, and [callback], which
 * turns each text message of the page into the text sent back. The open sessions are kept in
 * [sessions] (the bridge's client list), so progress can be pushed to them.
 */
class HandshakeResponse {

    var statusLine: String = "HTTP/1.1 101 Switching Protocols"

    val headers = ArrayList<Pair<String, String>>()

    var callback: ((Any?) -> String)? = null

    var sessions: MutableList<Any>? = null

    fun addHeader(name: String, value: String) {
        headers.add(name to value)
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sessions?.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val answer = callback?.invoke(text) ?: return
            webSocket.send(answer)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sessions?.remove(webSocket)
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sessions?.remove(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sessions?.remove(webSocket)
        }
    }

    /**
     * The server's response for one handshake: the headers given, then the web-socket upgrade
     * (which sets the status line and the upgrade headers itself).
     */
    fun clone(): MockResponse = MockResponse().apply {
        for ((name, value) in headers) {
            addHeader(name, value)
        }
        status = statusLine
        withWebSocketUpgrade(listener)
    }
}
