package com.welnorix.geniex.vsim

/**
 * Hears whether the link to the vSIM helper service came up.
 */
interface VSimListener {
    fun onConnectFailed(code: Int, msg: String)

    fun onConnected(url: String, event: String)
}
