package network

import app.velmevia.api.ApiServiceHolder
import app.velmevia.api.VelmeviaApi2

/** The backend clients that screens share. */
object Services {
    /** The shop backend ("velmevia"), one client for the whole app. */
    @JvmStatic
    val shared: VelmeviaApi2 get() = ApiServiceHolder.service
}
