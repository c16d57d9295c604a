/*
 * Handles the remote-service bind result by logging failures with their code and message, and
 * successes with the URL, under the connect tag.
 */
package com.welnorix.geniex.vsim

import util.Logger

class RemoteCallbackListener : VSimListener {
    override fun onConnectFailed(code: Int, msg: String) {
        Logger.error(
            "connect",
            "bindRemoteService fail $code, $msg"
        )
    }

    override fun onConnected(url: String, event: String) {
        Logger.debug(
            "connect",
            "bindRemoteService success $url"
        )
    }
}
