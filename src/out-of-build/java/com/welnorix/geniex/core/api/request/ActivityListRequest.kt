package com.welnorix.geniex.core.api.request

import java.util.HashMap
import session.SessionManager

/**
 * skyroamId defaults to the session's value when the request is built.
 */
class ActivityListRequest(
    val skyroamId: String = SessionManager.get().skyroamId
) : Request() {
    override fun toMap(): HashMap<String, String?> {
        val map = super.toMap()
        map["skyroamId"] = skyroamId
        return map
    }
}
