/*
 * Base for balance requests that adds the session's sid as userId and a skyroamId to Request's
 * params; the no-argument constructor takes skyroamId from UserSession when the object is built.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession

/**
 * 余额相关请求
 */
open class BalanceCommonRequest(private val skyroamId: String) : Request(true) {
    constructor() : this(UserSession.instance.skyroamId)

    override fun toParams() = super.toParams().apply {
        put("userId", UserSession.instance.sid)
        put("skyroamId", skyroamId)
    }
}
