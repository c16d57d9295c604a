package app.points

import app.task2.FlowHandlerBase
import app.task2.FlowValue

class ResultFlowCollector(
    private val handler: FlowHandlerBase,
) {
    suspend fun collect(value: FlowValue) {
        // Values are dropped unless the handler is a FlowHandlerImpl.
        if (handler is FlowHandlerImpl) {
            handler.handle(value)
        }
    }
}
