package com.welnorix.geniex.vsim

import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import com.welnorix.geniex.vsim.message.VSimMessage

/**
 * The vSIM as the screens see it: whether it is connected, and switching it on or off.
 */
class VsimManager private constructor() {

    /** The vSIM is starting or in use. */
    fun isConnected(): Boolean = SimController.queryVSimState()?.hasConnect() == true

    /** The helper service is bound and can take requests. */
    fun isReady(): Boolean = SimController.status == 1

    /** The helper's config requires a signed-in user before the vSIM starts. */
    fun needsAccount(): Boolean = SimController.config?.mustLogin() == true

    /** Asks the helper to start the vSIM. */
    suspend fun connect(allotRsim: Boolean = true) {
        SimController.sendMessage(VSimMessage(allotRsim), null)
    }

    /** Turns the vSIM data on or off. */
    suspend fun enable(status: Boolean) {
        SimSettings.setDataEnabled(status)
    }

    companion object {
        @JvmField
        val instance = VsimManager()

        @JvmStatic
        fun getInstance(): VsimManager = instance

        fun instance(): VsimManager = instance
    }
}
