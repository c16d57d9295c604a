package app.list

import app.velmevia.api.ApiException
import app.support2.ToastUtils2

data class Status(
    val loading: Boolean,
    val err: ApiException? = null
) {
    /** Loading state without an error. */
    constructor() : this(true, null)

    val error: ApiException? get() = err

    /** The failure that ended the load, shown on the empty page. */
    val detail: ApiException? get() = err

    companion object {
        // Does nothing when err is null. A failing toast is swallowed so logging never throws.
        fun logError(status: Status) {
            status.err?.apply {
                try {
                    ToastUtils2.show(message)
                } catch (th: Throwable) {
                }
            }
        }

        fun handle(status: Status) = logError(status)
    }
}
