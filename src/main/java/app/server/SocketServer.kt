package app.server

/** The local HTTP/web-socket server the vSIM service runs for the helper's page (port 8099). */
typealias SocketServer = okhttp3.mockwebserver.MockWebServer
