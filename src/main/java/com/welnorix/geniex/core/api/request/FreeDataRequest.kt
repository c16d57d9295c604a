/*
 * Holds a free-data claim for an app name, with skyroamId read from the user session when the
 * request is created.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession

/**
 * 领取免费流量的请求
 */
class FreeDataRequest(private val appName: String) : Request(true) {

    private val skyroamId = UserSession.instance.skyroamId

    override fun toParams() = throw NullPointerException()

}
