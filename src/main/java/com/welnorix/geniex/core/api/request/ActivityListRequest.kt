/*
 * Activity list request that adds skyroamId to the base parameters, defaulting to the session
 * value at construction.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap
import app.support.UserSession

class ActivityListRequest(
    val skyroamId: String = UserSession.skyroamId
) : Request() {
    override fun toParams(): HashMap<String, String?> {
        val map = super.toParams()
        map["skyroamId"] = skyroamId
        return map
    }
}
