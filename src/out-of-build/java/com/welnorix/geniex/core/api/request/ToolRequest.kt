package com.welnorix.geniex.core.api.request

import java.util.HashMap
import app.support.UserSession
import config.AppConfig

class ToolRequest : Request() {


    /**
     * Both values are captured at construction, not when toParams runs.
     */
    val skyroamId = UserSession.skyroamId
    val gaid = AppConfig.get().gaid
    override fun toParams(): HashMap<String, String?> {
        val map = super.toParams()
        map["gaid"] = gaid
        map["skyroamId"] = skyroamId
        return map
    }
}
