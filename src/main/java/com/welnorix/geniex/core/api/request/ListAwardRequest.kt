/*
 * Queries awards, capturing skyroamId from the user session at construction.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession

//查询奖品

class ListAwardRequest : Request(true) {
    private val skyroamId = UserSession.instance.skyroamId
}
