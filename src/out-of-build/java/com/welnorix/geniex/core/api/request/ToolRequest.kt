package com.welnorix.geniex.core.api.request

import java.util.HashMap
import session.SessionManager
import config.AppConfig

class ToolRequest : Request() {


    /**
     * Both values are captured at construction, not when toMap runs.
     */
    val skyroamId = SessionManager.get().skyroamId
    val gaid = AppConfig.get().gaid
    override fun toMap(): HashMap<String, String?> {
        val map = super.toMap()
        map["gaid"] = gaid
        map["skyroamId"] = skyroamId
        return map
    }
}
