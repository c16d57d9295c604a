/*
 * Carries a named value. parse writes it into SimController as JSON user config, a notify flag or
 * maintenance data.
 */
package com.welnorix.geniex.vsim.event

import app.device.telemetry.SimController
import com.google.gson.Gson

class Property(val requestName: String,
               val value: String) {

    val isMaintenance: Boolean
        get() = requestName == "sp_server_maintenance"

    fun parse() {
        if (requestName == "sp_user_config") {
            try {
                // Malformed JSON is ignored, so the previous config stays.
                SimController.config = Gson().fromJson(value, Config::class.java)
            } catch (e: Exception) {

            }
        } else if (requestName == "sp_user_notify") {
            // Only the exact text true enables it, and any other value disables it.
            SimController.userNotify = value == "true"

        } else if (isMaintenance) {
            var data: Maintenance? = null
            try {
                data = Gson().fromJson(value, MaintenanceData::class.java).item
            } catch (e: Exception) {

            }
            // This is assigned even when parsing fails, so bad JSON clears any earlier
            // maintenance.
            SimController.maintenance = data
        }
    }
}
