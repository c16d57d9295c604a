/*
 * Runs one of three VsimService jobs inside a coroutine, chosen by mode. Mode 0 stamps startTime
 * and queries server maintenance, and the binder's code 5 uses that stamp to space out repeat
 * queries. Mode 1 starts a local MockWebServer on port 8099 once, guarded by executor.started. Any
 * other mode resets statusCode and turns data off.
 */
package app.home

import app.coroutine.BoundDispatchFunction
import app.device.telemetry.SimSettings
import app.overlay.Logger2
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher

class VsimStartCoroutine(
    val service: VsimService,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        when (mode) {
            0 -> {
                service.startTime = System.currentTimeMillis()
                SimSettings.queryServerMaintenance()
            }
            1 -> {
                val executor = service.executor
                val scope = service.coroutineScope
                val bound = BoundDispatchFunction(
                    1, service, VsimService::class.java,
                    "toggle", "toggle(I)I", 0, 11
                )
                // started is set only after server.start succeeds, so a failed start leaves it
                // false and a later mode 1 run tries again; the scope and toggle handler are still
                // assigned in that case.
                if (!executor.started) {
                    try {
                        executor.scope = scope
                        executor.toggleHandler = bound
                        // Queue a copy of the canned response, then start the local server
                        val server = MockWebServer()
                        val base = executor.createResponse()
                        val dispatcher = server.dispatcher as QueueDispatcher
                        val copy = base.clone()
                        dispatcher.enqueueResponse(copy)
                        executor.server = server
                        server.start(8099)
                        executor.started = true
                        Logger2.logTagged("web", "start server")
                    } catch (t: Throwable) {
                        Logger2.logTagged("web", "start server failed: $t")
                    }
                }
            }
            else -> {
                service.statusCode = 0
                SimSettings.setDataEnabled(false)
            }
        }
    }
}
