/*
 * Request payload whose userId defaults to the current UserSession user id.
 */
package com.galviza.gcd.sdk.http.req

import util.UserSession

data class CLInitReqData(
    val product: String?,
    val applySource: Int?,
    val userId: String? = UserSession.instance.userId
)
