package app.device.telemetry

/**
 * Kind 0 binds the helper service, kind 1 unbinds it; posted on [SimController.handler].
 */
class ServiceTask(private val controller: SimController, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            controller.bind()
        } else {
            controller.unbind()
        }
    }
}
