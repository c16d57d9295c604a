package zq

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer

/*
 * okhttp's MockWebServer under its R8 names, as the vSIM service's start step uses it
 * (app.home.VsimStartCoroutine): e_2 the server, f_2 its queue dispatcher, k the server's
 * dispatcher, y start(port).
 */

typealias e_2 = MockWebServer

typealias f_2 = okhttp3.mockwebserver.QueueDispatcher

val MockWebServer.k: Dispatcher get() = dispatcher

fun MockWebServer.y(port: Int) = start(port)
