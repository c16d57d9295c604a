/*
 * Describes the virtual SIM state, naming each state string as a constant. The defaults give a
 * stopped state with no error, and the methods classify the state and error code.
 */
package com.welnorix.geniex.vsim.event

class VSimState(val vsimState: String = "STOPPED", val vsimClient: Int? = 0, val errorCode: Int = 0, var block: Boolean = false, val vsimOperator: String? = null, val sim1Operator: String? = null, val sim2Operator: String? = null) {
    companion object {
        const val INIT = "INIT_SUCCESS"
        const val STOPPED = "STOPPED"
        /**
         * The value is spelled differently from the name, so compare against this constant, not a
         * typed literal.
         */
        const val STARTING = "STARTTING"
        const val STOPPING = "STOPPING"
        const val USING = "USING_NORMAL"
        const val START_EXCEPTION = "START_EXCEPTION"
        const val TIMEOUT = "TIMEOUT"
    }

    fun forceLogout(): Boolean {
        // Gives true for any of three error codes, while other codes, including the default 0,
        // give false.
        return errorCode == 0x03200003 || errorCode == 0x03300001 || errorCode == 0x03200006
    }

    fun hasConnect(): Boolean {
        // Starting and in-use count as connected, while STOPPING does not.
        return vsimState == STARTING || vsimState == USING
    }

    fun noAsset(): Boolean {
        return errorCode == 0x03200002
    }
}
