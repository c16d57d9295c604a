/*
 * Carries a server result code and message as an exception. The secondary constructor sets code -1
 * and, when no message is given, picks a text that depends on the network state. isIgnorable tests
 * the code against a fixed set.
 */
package app.velmevia.api

import app.overlay.NetworkState
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R

class ApiException(val code: Int, override val message: String, cause: Throwable?) :
    Exception(message, cause) {
    // Without a message, a connection or no-internet text is used depending on the network state.
    constructor(message: String?, cause: Throwable?) :
            this(
                code = -1, message = message ?: if (NetworkState.hasInternet)
                    ShopHeaderHelper.getInstance().getString(R.string.velmevia_connect_error)
                else ShopHeaderHelper.getInstance().getString(R.string.velmevia_no_internet_message),
                cause = cause
            )

    /**
     * True only when code is one of six fixed values; the -1 code is never among them.
     */
    fun isIgnorable(): Boolean {
        return arrayOf(
            204014,
            204015,
            204016,
            204004,
            205036,
            205033
        ).contains(code)
    }
}
